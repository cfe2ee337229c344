package workutil;

import android.content.Context;

import androidx.work.ForegroundUpdater;
import androidx.work.ListenableWorker;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.futures.SettableFuture;

/**
 * WorkManager's foreground runnable for one worker marked important: once the worker gives its
 * foreground info (g_2 kind 13), foregroundUpdater shows it, and future completes with that update.
 */
public class ForegroundUpdateRunnable {
    public static final String TAG = "WM-WorkForegroundRunnab";

    /**
     * Created with the object, so callers can listen before the update is shown.
     */
    public final SettableFuture<Void> future = SettableFuture.create();
    public final Context context;
    public final WorkSpec workSpec;
    public final ListenableWorker worker;
    public final ForegroundUpdater foregroundUpdater;

    /**
     * All four are fixed for the life of the object. One instance serves one worker and one spec.
     */
    public ForegroundUpdateRunnable(Context context, WorkSpec workSpec, ListenableWorker worker, ForegroundUpdater foregroundUpdater) {
        this.context = context;
        this.workSpec = workSpec;
        this.worker = worker;
        this.foregroundUpdater = foregroundUpdater;
    }
}
