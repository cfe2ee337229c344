package app.startup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Blocks run when a state flow closes, chosen by kind. 0: removes the listener from the host's
 * tracker, which stops tracking after the last one.
 */
public final class StateListenerRemover implements Function0<Unit> {
    public final StateHost host;
    public final int kind;
    public final StateListener listener;

    public StateListenerRemover(StateHost host, int kind, StateListener listener) {
        this.host = host;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public Unit invoke() {
        // Only kind 0 exists. Any other kind fails here, on closing the flow, not when the object
        // is built.
        switch (this.kind) {
            case 0:
                // Removing the last listener stops tracking (see StateTracker.removeListener).
                this.host.tracker.removeListener(this.listener);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("Unknown kind " + this.kind);
        }
    }
}
