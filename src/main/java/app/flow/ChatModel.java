package app.flow;

import app.channel.FlowResult;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * A flow whose values come from collectSafely; call collects it into a collector through a
 * FlowResult, which is released when the collection ends, also when it suspended on the way.
 */
public abstract class ChatModel implements FlowCollector {

    public abstract Object collectSafely(FlowEmitter collector, Continuation continuation);

    @Override
    public final Object collect(FlowEmitter collector, Continuation continuation) {
        return call(collector, continuation);
    }

    public final Object call(FlowEmitter collector, Continuation continuation) {
        SuspendCallContinuation frame;
        // A frame resuming this method has the sign bit of label set. Clearing it leaves label as
        // the resume point. Any other continuation belongs to the caller and gets a new frame
        // wrapping it.
        if (continuation instanceof SuspendCallContinuation && (((SuspendCallContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendCallContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendCallContinuation(this, continuation);
        }
        if (frame.label == 1) {
            // Resumed after collectSafely suspended: the collection has ended.
            frame.flowResult.released = true;
            // released is set before a failure is rethrown, so a failed collection is released
            // too.
            ResultKt.throwOnFailure(frame.result);
            return Unit.INSTANCE;
        }
        FlowResult result = new FlowResult(collector);
        frame.flowResult = result;
        // Set before collectSafely runs, so a resume after a suspension takes the label 1 branch
        // that releases flowResult.
        frame.label = 1;
        Object outcome;
        try {
            outcome = collectSafely(result, frame);
        } catch (RuntimeException | Error e) {
            // released is set on every exit: a synchronous throw, a synchronous return, and a
            // resume after suspending.
            result.released = true;
            throw e;
        }
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        result.released = true;
        return Unit.INSTANCE;
    }
}
