package camera.output;

import camera.config.CaptureConfigBuilder;

/**
 * An edge between surface processor nodes: its stream spec, whether the camera transform is
 * applied, the surface it carries and whether a consumer is linked to it.
 */
public final class DialogCallback2 {
    public final CaptureConfigBuilder streamSpec;
    public final boolean useEffect;
    public final OutputSpec outputSpec;
    public boolean linked;
    public boolean closed;

    public DialogCallback2(CaptureConfigBuilder streamSpec, boolean useEffect, OutputSpec outputSpec) {
        this.streamSpec = streamSpec;
        this.useEffect = useEffect;
        this.outputSpec = outputSpec;
    }

    /** Throws once the edge is closed. */
    public void checkNotClosed() {
        // Throws IllegalStateException, so callers see a state error rather than an argument
        // error.
        com.bumptech.glide.c_2.m("Edge is already closed.", !closed);
    }

    public void close() {
        // One-way: nothing here reopens the edge, and linked is left unchanged.
        closed = true;
    }
}
