/*
 * Runs one start of focus and metering for FeedbackRefreshRunnable and shares that object's
 * sessionId, resultCompleter, focusing flag and timer futures. The session number taken here is
 * what the scheduled session tasks and the camera answer listener compare against, to tell whether
 * they still belong to the current start.
 */
package camera;

import androidx.camera.core.CameraControl;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.TimeUnit;

/**
 * Starts a focus session on the control's executor: a pending earlier session fails as cancelled,
 * a focus timeout of timeoutMillis and the action's auto-cancel are scheduled, and the camera's
 * answer completes this session's result while the session is still current.
 */
public final class FocusStartTask implements Runnable {
    public final long timeoutMillis;
    public final FeedbackRefreshRunnable control;
    public final FocusMeteringAction action;
    public final Completer completer;

    public FocusStartTask(long timeoutMillis, FeedbackRefreshRunnable control, FocusMeteringAction action, Completer completer) {
        this.timeoutMillis = timeoutMillis;
        this.control = control;
        this.action = action;
        this.completer = completer;
    }

    @Override
    public final void run() {
        FeedbackRefreshRunnable control = this.control;
        control.clearTimers();
        // A still-pending earlier result fails here; the field is overwritten just below rather
        // than cleared.
        if (control.resultCompleter != null) {
            control.resultCompleter.setException(new CameraControl.OperationCanceledException("Cancelled by another startFocusAndMetering()"));
        }
        // Each start takes a new number, for example 3 becomes 4; timers and listeners that carry
        // 3 then find it stale.
        final long session = ++control.sessionId;
        control.resultCompleter = this.completer;
        control.focusing = true;
        control.timeoutFuture = control.scheduler.schedule(new FocusSessionTask(0, session, control), this.timeoutMillis, TimeUnit.MILLISECONDS);
        if (this.action.isAutoCancelEnabled()) {
            control.autoCancelFuture = control.scheduler.schedule(new FocusSessionTask(1, session, control), this.action.getAutoCancelDurationInMillis(), TimeUnit.MILLISECONDS);
        }
        final ListenableFuture<FocusMeteringResult> answer = control.cameraControl.startFocusAndMetering(this.action);
        answer.addListener(() -> {
            // Drops answers for superseded sessions, or for sessions already closed, as
            // cancelMetering does by setting resultCompleter to null.
            if (session != control.sessionId || control.resultCompleter == null) {
                return;
            }
            Completer pending = control.resultCompleter;
            control.resultCompleter = null;
            control.focusing = false;
            // Only the focus timeout is cancelled; autoCancelFuture stays scheduled.
            if (control.timeoutFuture != null) {
                control.timeoutFuture.cancel(true);
                control.timeoutFuture = null;
            }
            try {
                pending.set(answer.get());
            } catch (Exception e) {
                pending.setException(e.getCause() != null ? e.getCause() : e);
            }
        }, control.executor);
    }
}
