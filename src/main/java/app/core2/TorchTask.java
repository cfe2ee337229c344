package app.core2;

import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Torch work run on the controller's executor, chosen by kind (0: apply a torch request).
 */
public final class TorchTask implements Runnable {
    public final TorchController controller;
    public final Completer completer;
    public final boolean enabled;
    public final int kind;

    public TorchTask(TorchController controller, Completer completer, boolean enabled, int kind) {
        this.controller = controller;
        this.completer = completer;
        this.enabled = enabled;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                TorchController controller = this.controller;
                // A newer request replaces the pending one, which fails as cancelled.
                if (controller.enableCompleter != null) {
                    controller.enableCompleter.setException(new CameraControl.OperationCanceledException("There is a new enableTorch being set"));
                }
                controller.targetEnabled = this.enabled;
                controller.enableCompleter = this.completer;
                final Completer requested = this.completer;
                final ListenableFuture<Void> answer = controller.cameraControl.enableTorch(this.enabled);
                answer.addListener(() -> {
                    // Only the request still pending is resolved; a capture result may have done it.
                    if (controller.enableCompleter != requested) {
                        return;
                    }
                    controller.enableCompleter = null;
                    try {
                        answer.get();
                        requested.set(null);
                    } catch (Exception e) {
                        requested.setException(e.getCause() != null ? e.getCause() : e);
                    }
                }, controller.executor);
                return;
            }
        }
    }
}
