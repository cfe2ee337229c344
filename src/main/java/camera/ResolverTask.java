package camera;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Hands a future's completer to its owner, chosen by kind.
 */
public final class ResolverTask implements CallbackToFutureAdapter.Resolver {
    public final int kind;
    public final Object owner;

    public ResolverTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Every kind goes to the default branch, so owner must be a TimedResultWaiter or the cast
        // throws ClassCastException.
        switch (this.kind) {
            default: {
                // 3: the waiter completes the future from its capture results.
                TimedResultWaiter waiter = (TimedResultWaiter) this.owner;
                waiter.completer = completer;
                // The returned string is the future's debug tag, shown in its toString.
                return "waitFor3AResult";
            }
        }
    }
}
