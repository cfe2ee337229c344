/*
 * Continuation for a SuspendBlock call: each resume stores the result, sets the sign bit of label,
 * and calls owner.invoke again with null and this continuation.
 */
package coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendImpl extends ContinuationImpl {

    public int label;

    public final SuspendBlock owner;
    public Object result;

    public SuspendImpl(SuspendBlock owner, Continuation<Object> continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= (1 << 31);
        return owner.invoke(null, this);
    }
}
