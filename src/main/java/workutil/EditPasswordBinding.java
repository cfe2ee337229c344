/*
 * Hands each foreground update to taskExecutor and returns at once with a future that the queued
 * task is given to complete.
 */
package workutil;

import android.content.Context;

import androidx.work.ForegroundInfo;
import androidx.work.ForegroundUpdater;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;
import java.util.concurrent.Executor;

import runnables.FeedbackClickListener;

/**
 * WorkManager's foreground updater: shows a worker's foreground info, on taskExecutor.
 */
public final class EditPasswordBinding implements ForegroundUpdater {
    public final Executor taskExecutor;

    public EditPasswordBinding(Executor taskExecutor) {
        this.taskExecutor = taskExecutor;
    }

    @Override
    public ListenableFuture<Void> setForegroundAsync(Context context, UUID id, ForegroundInfo foregroundInfo) {
        SettableFuture<Void> future = SettableFuture.create();
        // The task gets this updater, the future, the work id, the info and the context, with kind
        // 1; nothing in this method sets the future, so it stays pending until that task runs.
        taskExecutor.execute(new FeedbackClickListener(this, future, id, foregroundInfo, context, 1));
        return future;
    }
}
