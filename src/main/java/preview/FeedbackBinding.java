package preview;

import androidx.camera.core.SurfaceRequest;

/**
 * A preview shown in a TextureView: the surface request its surface goes to.
 */
public final class FeedbackBinding {
    /**
     * Not final and null until assigned; readers must allow for null.
     */
    public SurfaceRequest surfaceRequest;
}
