/*
 * Each value is mapped to a key by owner.context, and owner.dispatcher decides whether that key
 * matches the one kept in lastState, a Ref that holds the last passed key across emits. emit is a
 * hand-written suspend function: its frame's label tells a first call (0) from a resumption (1).
 */
package app.flow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.internal.NullSurrogateKt;

/**
 * Passes a value downstream only when its key differs from the key passed last (lastState
 * starts at the NULL sentinel, so the first value always passes).
 */
public final class LifecycleEmitter implements FlowEmitter {
    public final LifecycleFlowCollector owner;
    public final Ref.ObjectRef lastState;
    public final FlowEmitter collector;

    public LifecycleEmitter(LifecycleFlowCollector owner, Ref.ObjectRef lastState, FlowEmitter collector) {
        this.owner = owner;
        this.lastState = lastState;
        this.collector = collector;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        SuspendEmitContinuation frame;
        // A set high bit marks this emitter's own frame coming back on resumption; clearing it
        // restores the label, while any other continuation gets a fresh frame wrapping it.
        if (continuation instanceof SuspendEmitContinuation && (((SuspendEmitContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendEmitContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendEmitContinuation(this, continuation);
        }
        if (frame.label == 1) {
            // Resumed after the downstream emit suspended: that emit has finished.
            ResultKt.throwOnFailure(frame.result);
            return Unit.INSTANCE;
        }
        Object key = this.owner.context.invoke(value);
        Object previous = this.lastState.element;
        // A true result from dispatcher means the keys count as equal and the value is dropped;
        // with keys 1, 1, 2 only the first and third values pass.
        if (previous != NullSurrogateKt.NULL && (Boolean) this.owner.dispatcher.invoke(previous, key)) {
            return Unit.INSTANCE;
        }
        // The key is stored before the downstream emit, so a later value is compared with it even
        // while that emit is suspended.
        this.lastState.element = key;
        frame.label = 1;
        if (this.collector.emit(value, frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        return Unit.INSTANCE;
    }
}
