package app.future;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

import camera.output.SurfaceLinkTask;

/**
 * Once input is done, runs the task on its value and completes with the future the task
 * returns; a failed or cancelled input ends this future the same way.
 */
public final class NodeProcessor extends AbstractFuture<Object> implements Runnable {
    public final SurfaceLinkTask task;
    public final ListenableFuture input;

    public NodeProcessor(SurfaceLinkTask task, ListenableFuture input) {
        this.task = task;
        this.input = input;
    }

    @Override
    public void run() {
        // Checked first because get() on a cancelled future throws CancellationException. The
        // catch below would then fail this future instead of cancelling it.
        if (input.isCancelled()) {
            cancel(false);
            return;
        }
        try {
            setFuture(task.apply(input.get()));
        } catch (ExecutionException e) {
            // Unwrapped so this future fails with the input's own cause. Exceptions thrown by
            // task.apply fall to the next catch.
            setException(e.getCause());
        } catch (Exception e) {
            setException(e);
        }
    }
}
