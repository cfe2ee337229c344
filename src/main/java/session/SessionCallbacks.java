package session;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

/**
 * Calls of capture session state callbacks that exist from API 23 on.
 */
public final class SessionCallbacks {
    private SessionCallbacks() {
    }

    /**
     * Callers must be on API 23 or later, because onSurfacePrepared only exists from then on.
     */
    public static void onSurfacePrepared(CameraCaptureSession.StateCallback callback, CameraCaptureSession session, Surface surface) {
        callback.onSurfacePrepared(session, surface);
    }
}
