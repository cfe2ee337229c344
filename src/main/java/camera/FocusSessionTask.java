/*
 * Runs one step of a focus-and-metering session on a control, chosen by kind and tied to the
 * session id captured at creation. Kinds 0 and 1 only re-post themselves as kinds 3 and 2 onto the
 * control's executor. Kinds 2 and 3 act only if that id still equals the control's current session
 * id, so tasks from an earlier session are ignored.
 */
package camera;

import androidx.camera.core.FocusMeteringResult;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import java.util.concurrent.Future;

public final class FocusSessionTask implements Runnable {
    public final int kind;
    public final FeedbackRefreshRunnable control;
    public final long sessionId;

    public FocusSessionTask(int kind, long sessionId, FeedbackRefreshRunnable control) {
        this.kind = kind;
        this.control = control;
        this.sessionId = sessionId;
    }

    @Override
    public final void run() {
        FeedbackRefreshRunnable control = this.control;
        switch (this.kind) {
            // Keeps the same session id while moving the work onto the control's executor.
            case 0:
                control.getClass();
                control.executor.execute(new FocusSessionTask(3, this.sessionId, control));
                return;
            case 1:
                control.getClass();
                control.executor.execute(new FocusSessionTask(2, this.sessionId, control));
                return;
            case 2:
                // A stale session id skips the cancel, so metering started later is not cancelled
                // by an older task.
                if (this.sessionId == control.sessionId) {
                    control.cancelMetering();
                }
                return;
            default:
                // For the current session, focusing stops, any pending timeout is cancelled, and
                // the waiting future completes with an unsuccessful result. Each reference is
                // cleared after use, so a second run cannot cancel or complete anything again.
                if (this.sessionId == control.sessionId) {
                    control.focusing = false;
                    Future future = control.timeoutFuture;
                    if (future != null) {
                        future.cancel(true);
                        control.timeoutFuture = null;
                    }
                    Completer completer = control.resultCompleter;
                    if (completer != null) {
                        completer.set(FocusMeteringResult.create(false));
                        control.resultCompleter = null;
                    }
                }
                return;
        }
    }
}
