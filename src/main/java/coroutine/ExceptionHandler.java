/*
 * Scope coroutine built with no context or continuation; a child's failure cancels this coroutine
 * with the same cause.
 */
package coroutine;

import kotlinx.coroutines.internal.ScopeCoroutine;

public final class ExceptionHandler extends ScopeCoroutine<Object> {

    @Override
    public final boolean childCancelled(Throwable th) {
        return cancelCoroutine(th);
    }

    protected ExceptionHandler() {
        super(null, null);
    }
}
