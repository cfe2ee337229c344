package app.preview;

/**
 * The texture listener of a TextureView preview.
 */
public class SurfaceTextureCallback {
    /**
     * Fixed at construction; one listener serves one preview.
     */
    public final TextureViewPreview preview;

    public SurfaceTextureCallback(TextureViewPreview preview) {
        this.preview = preview;
    }
}
