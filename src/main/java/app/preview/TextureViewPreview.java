package app.preview;

import android.graphics.SurfaceTexture;

/**
 * A preview shown in a TextureView; a texture detached from the view is kept until released.
 */
public class TextureViewPreview {
    /**
     * Null by default; it is set only while a detached texture waits to be released.
     */
    public SurfaceTexture detachedSurfaceTexture;
}
