package preview;

import android.view.SurfaceView;

/**
 * Shows the camera preview in a SurfaceView; requestCallback hands the view's surface to the
 * current surface request (CallbackRunnable kind 8 takes a new request).
 */
public final class SurfaceViewPreview {
    public final SurfaceView surfaceView;
    public final SurfaceRequestCallback requestCallback;

    public SurfaceViewPreview(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        this.requestCallback = new SurfaceRequestCallback(this);
        // Surface events from before this registration never reach the callback.
        surfaceView.getHolder().addCallback(this.requestCallback);
    }
}
