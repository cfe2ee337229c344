package app.core2;

import androidx.camera.camera2.internal.Camera2CameraControlImpl.CaptureResultListener;
import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import com.google.common.util.concurrent.ListenableFuture;
import com.jieli.bluetooth.tool.callback.BooleanEventCallback;

import java.util.concurrent.Executor;

import camera.RequestResultListener;

/**
 * Torch control over a camera's CameraControl. The pending request's completer resolves when the
 * camera confirms the torch state: from the camera's answer, or from a capture result whose flash
 * mode matches (resultListener(), registered with the camera's control). State is only changed on
 * executor.
 */
public final class TorchController {
    public final CameraControl cameraControl;
    public final Executor executor;
    public Completer enableCompleter;
    public boolean targetEnabled;

    public TorchController(CameraControl cameraControl, Executor executor) {
        this.cameraControl = cameraControl;
        this.executor = executor;
    }

    /** Turns the torch on or off; the future completes once the camera applied it. */
    public final ListenableFuture<Void> enableTorch(boolean enabled) {
        return CallbackToFutureAdapter.getFuture(new BooleanEventCallback(this, 0, enabled));
    }

    /** The capture result listener that resolves the pending request when the flash mode matches. */
    public final CaptureResultListener resultListener() {
        return new RequestResultListener(0, this);
    }
}
