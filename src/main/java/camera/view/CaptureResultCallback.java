package camera.view;

import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Completes its future with the first capture result of the camera session and then removes
 * itself from the camera.
 */
public final class CaptureResultCallback extends CameraCaptureCallback {
    public final CallbackToFutureAdapter.Completer completer;
    public final CameraInfoInternal cameraInfo;

    public CaptureResultCallback(CallbackToFutureAdapter.Completer completer, CameraInfoInternal cameraInfo) {
        this.completer = completer;
        this.cameraInfo = cameraInfo;
    }

    @Override
    public final void onCaptureCompleted(int captureConfigId, CameraCaptureResult cameraCaptureResult) {
        // Completes first, so the future is done even if removal fails. Results arriving before
        // removal call set again, which the completer ignores.
        this.completer.set(null);
        // Removing itself makes this a one-shot callback.
        this.cameraInfo.removeSessionCaptureCallback(this);
    }
}
