package camera.view;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The state of a camera preview view that the stream's callbacks update: the transformation, the
 * view showing the stream, whether the display rotation is used, and the stream state observer
 * of the camera now attached.
 */
public final class PreviewViewBinding {
    public final PreviewTransformation transform = new PreviewTransformation();
    public PreviewImplementation implementation;
    public boolean useDisplayRotation = true;
    /**
     * Held atomically so the observer can be read and replaced in one step across threads.
     */
    public final AtomicReference activeStreamStateObserver = new AtomicReference();

    /** Applies the latest transformation to the view showing the stream, if there is one. */
    public final void redrawPreview() {
        // Does nothing until a view is set. The transformation is still kept and applied on the
        // next redraw.
        if (this.implementation != null) {
            this.implementation.redrawPreview();
        }
    }
}
