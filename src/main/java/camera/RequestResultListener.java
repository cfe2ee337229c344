/*
 * Watches capture results to complete one pending future. Kind 0 serves a torch controller, and
 * any other kind serves interop control. Both branches return false, so the listener is never
 * reported as finished from here, even after its completer has been set.
 */
package camera;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.camera2.internal.Camera2CameraControlImpl.CaptureResultListener;
import androidx.camera.core.impl.TagBundle;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import app.core2.TorchController;

import interop.InteropControl;

public final class RequestResultListener implements CaptureResultListener {
    public final int kind;
    public final Object target;

    public RequestResultListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult totalCaptureResult) {
        switch (this.kind) {
            case 0:
                {
                    TorchController torchController = (TorchController) this.target;
                    // Completes only when a request's FLASH_MODE agrees with the target state. A
                    // mode of 2 is Camera2's FLASH_MODE_TORCH, so with targetEnabled true a mode
                    // of 2 matches. With targetEnabled false, a missing mode or a mode of 0
                    // matches.
                    if (torchController.enableCompleter != null) {
                        Integer num = (Integer) totalCaptureResult.getRequest().get(CaptureRequest.FLASH_MODE);
                        boolean matches = (num != null && num.intValue() == 2) == torchController.targetEnabled;
                        if (matches) {
                            // The completer is cleared after being set, so later matching results
                            // do nothing.
                            torchController.enableCompleter.set(null);
                            torchController.enableCompleter = null;
                        }
                    }
                    return false;
                }
            default:
                {
                    InteropControl interopControl = (InteropControl) this.target;
                    // A result counts only if its request carries a TagBundle whose
                    // "Camera2CameraControl" entry equals the pending completer's hash code, which
                    // ties the result to the request made for that completer.
                    if (interopControl.pendingCompleter != null && (totalCaptureResult.getRequest().getTag() instanceof TagBundle)) {
                        Integer tagValue = (Integer) ((TagBundle) totalCaptureResult.getRequest().getTag()).getTag("Camera2CameraControl");
                        if (tagValue != null && tagValue.equals(Integer.valueOf(interopControl.pendingCompleter.hashCode()))) {
                            Completer completer = interopControl.pendingCompleter;
                            // The field is cleared before the completer is set, so the same
                            // completer cannot be completed twice.
                            interopControl.pendingCompleter = null;
                            if (completer != null) {
                                completer.set(null);
                            }
                        }
                    }
                    return false;
                }
        }
    }
}
