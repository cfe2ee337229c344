package workimpl;

import androidx.work.ListenableWorker;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.futures.SettableFuture;

/**
 * Runs one piece of work, as WorkManager's worker wrapper (its fields are package-private there):
 * future receives the worker's result (g_2 kinds 8 and 9), result keeps it once known.
 */
public class AuthPayDelayedTask {
    public static final String TAG = "WM-WorkerWrapper";

    public final WorkSpec workSpec;
    public final ListenableWorker worker;
    /**
     * Created with the task, so it exists before any result does.
     */
    public final SettableFuture<ListenableWorker.Result> future = SettableFuture.create();
    /**
     * Failure until a real result is stored, so a run that stores none reads as failed.
     */
    public ListenableWorker.Result result = ListenableWorker.Result.failure();

    public AuthPayDelayedTask(WorkSpec workSpec, ListenableWorker worker) {
        this.workSpec = workSpec;
        this.worker = worker;
    }

    /** Called once the worker's run is over, whatever its outcome; result then holds it. */
    public void onWorkFinished() {
    }
}
