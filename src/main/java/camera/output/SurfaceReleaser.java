/*
 * Cleans up one surface once its SurfaceRequest ends. Whatever the result, it clears the frame
 * listener and releases the SurfaceTexture and Surface. It then lowers the owning
 * ImageOutputImpl's active surface count by one and calls maybeRelease.
 */
package camera.output;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.core.util.Consumer;

public final class SurfaceReleaser implements Consumer {
    public final SurfaceTexture surfaceTexture;
    public final Surface surface;
    public final ImageOutputImpl imageOutput;

    public SurfaceReleaser(ImageOutputImpl imageOutputImpl, SurfaceTexture surfaceTexture, Surface surface) {
        this.imageOutput = imageOutputImpl;
        this.surfaceTexture = surfaceTexture;
        this.surface = surface;
    }

    @Override
    public final void accept(Object value) {
        SurfaceRequest.Result result = (SurfaceRequest.Result) value;
        ImageOutputImpl imageOutputImpl = this.imageOutput;
        imageOutputImpl.getClass();
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        surfaceTexture.setOnFrameAvailableListener(null);
        surfaceTexture.release();
        this.surface.release();
        // The decrement comes before maybeRelease so that call already sees this surface gone.
        imageOutputImpl.activeSurfaceCount--;
        imageOutputImpl.maybeRelease();
    }
}
