package contexts;

import kotlin.coroutines.CoroutineContext;

/** Joins two coroutine contexts; elements of the right one replace those with the same key. */
public final class ContextCombiner {

    private ContextCombiner() {
    }

    public static CoroutineContext combine(CoroutineContext left, CoroutineContext right) {
        // Order matters: for any key found in both contexts, the element from right wins, so
        // swapping the arguments changes the result.
        return left.plus(right);
    }
}
