package a0;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * The project's own list future (camera-core's ListFuture is package-private): f is the completer
 * that sets the combined result; it is attached once.
 */
public final class l_2 {
    /**
     * Public and mutable; null until the completer is attached.
     */
    public CallbackToFutureAdapter.Completer f;
}
