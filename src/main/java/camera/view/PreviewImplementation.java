package camera.view;

/**
 * The view that shows the preview stream (a TextureView or a SurfaceView).
 */
public interface PreviewImplementation {
    /** Applies the latest transformation to the view. */
    void redrawPreview();
}
