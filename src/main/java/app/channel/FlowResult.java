package app.channel;

import app.flow.FlowEmitter;
import kotlin.coroutines.Continuation;

/**
 * The collector a flow's own collecting code emits into: hands each value to the downstream
 * collector, and refuses values once the collection has finished.
 */
public final class FlowResult implements FlowEmitter {
    public final FlowEmitter downstream;
    public boolean released;

    public FlowResult(FlowEmitter downstream) {
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // Once released is set, every emit throws instead of reaching downstream. This class never
        // sets or clears the flag itself.
        if (this.released) {
            throw new IllegalStateException("Flow was collected already: emit is not allowed after the collection finished");
        }
        return this.downstream.emit(value, continuation);
    }
}
