/*
 * Applies the shared preview transformation to a TextureView, sizing the matrix to the view's
 * current width and height.
 */
package camera.view;

import android.view.TextureView;

/**
 * Shows the preview in a TextureView, turned and scaled by the transformation.
 */
public final class TexturePreviewImplementation implements PreviewImplementation {
    public final TextureView textureView;
    public final PreviewTransformation transformation;

    public TexturePreviewImplementation(TextureView textureView, PreviewTransformation transformation) {
        this.textureView = textureView;
        this.transformation = transformation;
    }

    @Override
    public final void redrawPreview() {
        // A width or height of zero, as before layout, gives the identity matrix, so this must run
        // again once the view has been laid out.
        this.textureView.setTransform(this.transformation.textureViewMatrix(this.textureView.getWidth(), this.textureView.getHeight()));
    }
}
