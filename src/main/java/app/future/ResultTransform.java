package app.future;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

/**
 * Hands the outcome of a finished future to the callback: onSuccess with its value, onFailure with
 * the failure.
 */
public final class ResultTransform implements Runnable {
    public final ListenableFuture future;
    public final FutureCallback callback;

    public ResultTransform(ListenableFuture future, FutureCallback callback) {
        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
        Object value;
        try {
            // Run only after future is done; otherwise get() blocks this thread.
            value = future.get();
        } catch (ExecutionException e) {
            callback.onFailure(e.getCause());
            return;
        } catch (Throwable e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(value);
    }
}
