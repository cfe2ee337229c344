package preview;

import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.camera.core.SurfaceRequest;
import androidx.core.content.ContextCompat;

import support.ReleaseListener;

/**
 * Provides the SurfaceView's surface to the current surface request once the surface has the
 * requested size, and tells the release listener when the camera is done with it.
 */
public final class SurfaceRequestCallback implements SurfaceHolder.Callback {
    public final SurfaceViewPreview preview;
    public SurfaceRequest request;
    public ReleaseListener releaseListener;
    public Size targetSize;
    public Size currentSize;
    public boolean surfaceProvided;
    public boolean resetPending;

    public SurfaceRequestCallback(SurfaceViewPreview preview) {
        this.preview = preview;
    }

    /** Drops the request not served yet: the camera is told no surface will come for it. */
    public void cancelPending() {
        // A provided surface stays with the camera until released, so only an unserved request is
        // declined.
        if (this.request != null && !this.surfaceProvided) {
            this.request.willNotProvideSurface();
        }
        this.request = null;
    }

    /** Provides the surface when there is a request and the surface has its size. */
    public boolean tryToComplete() {
        SurfaceRequest surfaceRequest = this.request;
        // At most one surface per request, and only once surfaceChanged has reported exactly the
        // requested size.
        if (this.surfaceProvided || surfaceRequest == null || this.targetSize == null
                || !this.targetSize.equals(this.currentSize)) {
            return false;
        }
        Surface surface = this.preview.surfaceView.getHolder().getSurface();
        // Captured now, so a later change of releaseListener does not redirect this surface's
        // release; the result arrives on the main thread.
        ReleaseListener listener = this.releaseListener;
        surfaceRequest.provideSurface(surface, ContextCompat.getMainExecutor(this.preview.surfaceView.getContext()), result -> {
            if (listener != null) {
                listener.onSurfaceNotInUse();
            }
        });
        // Set after providing, so that surfaceDestroyed invalidates the request instead of
        // declining it.
        this.surfaceProvided = true;
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        this.currentSize = new Size(width, height);
        tryToComplete();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // A surface already handed out has to be invalidated; a request still waiting is dropped.
        if (this.surfaceProvided && this.request != null) {
            this.request.invalidate();
        } else {
            cancelPending();
        }
        this.surfaceProvided = false;
        // A recreated surface has to report its size again before it is provided.
        this.currentSize = null;
        this.request = null;
    }
}
