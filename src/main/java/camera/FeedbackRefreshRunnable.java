package camera;

import androidx.camera.core.CameraControl;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Focus and metering control over a camera's CameraControl. Each start opens a new session (a new
 * sessionId); the session's result completes with the camera's answer, or unsuccessful when the
 * focus times out, and the metering is cancelled when the action's auto-cancel duration passes.
 * State is only changed on executor.
 */
public final class FeedbackRefreshRunnable {
    public final CameraControl cameraControl;
    public final Executor executor;
    public final ScheduledExecutorService scheduler;
    /**
     * Each start gets a new id, so each session can be told apart from earlier ones.
     */
    public long sessionId;
    public boolean focusing;
    public Future timeoutFuture;
    public Future autoCancelFuture;
    public Completer resultCompleter;

    public FeedbackRefreshRunnable(CameraControl cameraControl, Executor executor, ScheduledExecutorService scheduler) {
        this.cameraControl = cameraControl;
        this.executor = executor;
        this.scheduler = scheduler;
    }

    /** Starts focus and metering; the future completes with the session's result. */
    public final ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) {
        // The result completes through resultCompleter, not through the returned future directly.
        return CallbackToFutureAdapter.getFuture(new DualCallback(this, action));
    }

    /** Cancels the running session's timers and metering; its result fails as cancelled. */
    public final void cancelMetering() {
        // Timers are cleared first so neither can fire against the session being cancelled.
        clearTimers();
        this.focusing = false;
        // The field is cleared before completing, so a late camera answer finds no completer to
        // complete a second time.
        Completer completer = this.resultCompleter;
        if (completer != null) {
            this.resultCompleter = null;
            completer.setException(new CameraControl.OperationCanceledException("Cancelled by cancelFocusAndMetering()"));
        }
        // The camera is told last, after the local session state is reset.
        this.cameraControl.cancelFocusAndMetering();
    }

    final void clearTimers() {
        if (this.timeoutFuture != null) {
            // cancel(true) may interrupt a timer task that is already running.
            this.timeoutFuture.cancel(true);
            this.timeoutFuture = null;
        }
        if (this.autoCancelFuture != null) {
            this.autoCancelFuture.cancel(true);
            this.autoCancelFuture = null;
        }
    }
}
