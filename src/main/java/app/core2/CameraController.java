package app.core2;

import android.hardware.camera2.CameraDevice;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The open camera: its state, its last device error, and the sessions still being released.
 */
public class CameraController {
    public enum InternalState {
        INITIALIZED, PENDING_OPEN, OPENING, OPENED, CLOSING, REOPENING, RELEASING, RELEASED
    }

    public final Set<CaptureSession> releasingSessions = new LinkedHashSet<>();
    public InternalState state = InternalState.INITIALIZED;
    public int errorCode;
    public CameraDevice cameraDevice;

    /**
     * True once no session is left being released.
     */
    public boolean areSessionsReleased() {
        return releasingSessions.isEmpty();
    }
}
