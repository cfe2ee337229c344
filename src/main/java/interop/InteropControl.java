package interop;

import androidx.camera.camera2.internal.Camera2CameraControlImpl.CaptureResultListener;
import androidx.camera.core.impl.MutableTagBundle;
import androidx.camera.core.impl.TagBundle;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import com.google.common.util.concurrent.ListenableFuture;

import camera.RequestResultListener;

/**
 * Camera2 interop options: a change of capture request options is confirmed once a capture result
 * carries the tag of the pending request. A newer change replaces the pending one.
 */
public final class InteropControl {
    public static final String TAG_KEY = "Camera2CameraControl";
    /**
     * Only the newest change is pending; a new one fails the previous future with
     * OperationCanceledException.
     */
    public Completer pendingCompleter;

    /**
     * Marks a new options change pending; the future completes when a capture result of a request
     * tagged with requestTag() arrives at resultListener().
     */
    public final ListenableFuture<Void> awaitApplied() {
        return CallbackToFutureAdapter.getFuture(completer -> {
            Completer previous = this.pendingCompleter;
            // The new completer is installed before the old one fails, so the old future's
            // listeners already see the new change as pending.
            this.pendingCompleter = completer;
            if (previous != null) {
                previous.setException(new androidx.camera.core.CameraControl.OperationCanceledException("Camera2CameraControl was updated with new options."));
            }
            // The returned string only labels the future for debugging.
            return "updateCaptureRequestOptions";
        });
    }

    /** The tag the request of the pending change carries. */
    public final TagBundle requestTag() {
        MutableTagBundle bundle = MutableTagBundle.create();
        if (this.pendingCompleter != null) {
            // The tag is the completer's hashCode, so a result can be matched to this exact
            // change; with nothing pending the bundle is empty.
            bundle.putTag(TAG_KEY, Integer.valueOf(this.pendingCompleter.hashCode()));
        }
        return bundle;
    }

    public final CaptureResultListener resultListener() {
        // Each call gives a new listener bound to this control.
        return new RequestResultListener(1, this);
    }
}
