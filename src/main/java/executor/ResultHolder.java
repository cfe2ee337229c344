package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Executor that runs each task on the main thread, in the order given. AsyncTaskBase delivers its
 * results through one made with id 5.
 */
public final class ResultHolder implements Executor {

    public final int id;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public ResultHolder(int id) {
        this.id = id;
    }

    @Override
    public void execute(Runnable command) {
        // This always posts, even when called on the main thread. The task runs later, never
        // inline, in posting order.
        handler.post(command);
    }
}
