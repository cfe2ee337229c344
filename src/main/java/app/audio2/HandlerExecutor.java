/*
 * Executor that posts each task to a Handler, so tasks run in order on that handler's Looper
 * thread rather than the caller's.
 */
package app.audio2;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor
implements Executor {
    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
