package app.core2;

import android.hardware.camera2.CameraCaptureSession;

/**
 * A capture session of the camera, tracked by the controller until its release completes.
 */
public class CaptureSession {
    public CameraCaptureSession session;
}
