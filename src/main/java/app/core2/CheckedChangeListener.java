package app.core2;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Completes a still capture's future from the capture's outcome: null when it completed, an
 * ImageCaptureException when it failed or was cancelled.
 */
public final class CheckedChangeListener extends CameraCaptureCallback {
    public final TimeoutConstants timeouts;
    public final CallbackToFutureAdapter.Completer completer;

    public CheckedChangeListener(TimeoutConstants timeouts, CallbackToFutureAdapter.Completer completer) {
        this.timeouts = timeouts;
        this.completer = completer;
    }

    @Override
    public void onCaptureCompleted(int captureConfigId, CameraCaptureResult result) {
        this.completer.set(null);
    }

    @Override
    public void onCaptureFailed(int captureConfigId, CameraCaptureFailure failure) {
        this.completer.setException(new ImageCaptureException(ImageCapture.ERROR_CAPTURE_FAILED,
                "Capture request failed with reason " + failure.getReason(), null));
    }

    @Override
    public void onCaptureCancelled(int captureConfigId) {
        this.completer.setException(new ImageCaptureException(ImageCapture.ERROR_CAMERA_CLOSED,
                "Capture request is cancelled because camera is closed", null));
    }
}
