package preview;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Consumer;

/**
 * Completes a future with the value it is handed (kind 1: the result of a surface request,
 * once the camera is done with the surface).
 */
public final class CompleterCallback implements Consumer {
    public final int kind;
    public final CallbackToFutureAdapter.Completer completer;

    public CompleterCallback(int kind, CallbackToFutureAdapter.Completer completer) {
        this.kind = kind;
        this.completer = completer;
    }

    @Override
    public void accept(Object value) {
        // Only the first set on a Completer takes effect; later calls return false.
        this.completer.set(value);
    }
}
