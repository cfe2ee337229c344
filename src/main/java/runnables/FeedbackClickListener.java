package runnables;

import android.content.Context;

import androidx.work.ForegroundInfo;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.utils.futures.SettableFuture;

import java.util.UUID;

import workutil.EditPasswordBinding;

/**
 * A runnable picked by kind. Kind 1: the foreground update of updater for the work id; asks the
 * foreground service to show foregroundInfo, then completes future (with the failure, if any).
 */
public final class FeedbackClickListener implements Runnable {
    public final EditPasswordBinding updater;
    public final SettableFuture<Void> future;
    public final UUID id;
    public final ForegroundInfo foregroundInfo;
    public final Context context;
    public final int kind;

    public FeedbackClickListener(EditPasswordBinding updater, SettableFuture<Void> future, UUID id, ForegroundInfo foregroundInfo, Context context, int kind) {
        this.updater = updater;
        this.future = future;
        this.id = id;
        this.foregroundInfo = foregroundInfo;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                try {
                    // A cancelled future skips the notification but is still set; setting a
                    // cancelled future has no effect.
                    if (!future.isCancelled()) {
                        context.startService(SystemForegroundDispatcher.createNotifyIntent(context, id.toString(), foregroundInfo));
                    }
                    future.set(null);
                } catch (Throwable t) {
                    // A failure from building the intent or starting the service ends the future
                    // exceptionally instead of leaving run().
                    future.setException(t);
                }
                break;
            default:
                // Any other kind does nothing.
                break;
        }
    }
}
