package coroutine;

import kotlin.coroutines.Continuation;

/**
 * A suspending block of one argument. invoke either returns its result or
 * COROUTINE_SUSPENDED, and later resumes through the continuation, which SuspendImpl re-enters.
 */
public interface SuspendBlock {
    /**
     * Callers must compare the return value with COROUTINE_SUSPENDED before treating it as a
     * result.
     */
    Object invoke(Object argument, Continuation<Object> continuation);
}
