/*
 * Answers whether the device runs at least a given SDK level, and links a ListenableFuture to a
 * CallbackToFutureAdapter completer so that the completer's future ends the same way, on the given
 * executor.
 */
package app.network;

import android.os.Build;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * SDK level checks and future propagation.
 */
public final class NetworkUtil {
    private NetworkUtil() {
    }

    public static boolean isApi33() {
        return Build.VERSION.SDK_INT >= 33;
    }

    public static boolean isApi30() {
        return Build.VERSION.SDK_INT >= 30;
    }

    public static boolean isApi29() {
        return Build.VERSION.SDK_INT >= 29;
    }

    /**
     * Completes completer with the outcome of future once it is done; with propagateCancel a
     * cancelled completer cancels the future too.
     */
    public static void propagate(boolean propagateCancel, ListenableFuture future, CallbackToFutureAdapter.Completer completer, Executor executor) {
        future.addListener(() -> {
            try {
                // The listener runs only once the future is done, so get() returns at once rather
                // than blocking.
                completer.set(future.get());
            } catch (ExecutionException e) {
                // Passes on the underlying failure rather than the ExecutionException wrapper.
                completer.setException(e.getCause());
            } catch (CancellationException e) {
                completer.setCancelled();
            } catch (InterruptedException e) {
                completer.setException(e);
            }
        }, executor);
        if (propagateCancel) {
            // cancel(true) also asks that a task already running be interrupted.
            completer.addCancellationListener(() -> future.cancel(true), executor);
        }
    }
}
