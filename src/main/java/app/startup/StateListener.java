package app.startup;

import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.ProducerScope;

/**
 * Forwards each state of the host's tracker to the flow being collected.
 */
public final class StateListener {
    public final StateHost host;
    public final ProducerScope<Object> scope;

    public StateListener(StateHost host, ProducerScope<Object> scope) {
        this.host = host;
        this.scope = scope;
    }

    /**
     * Sends the state on; once the flow is closed the state is dropped instead of throwing.
     */
    public void onStateChanged(Object state) {
        // Blocks the calling thread while the channel is full. The result is not checked, so a
        // closed channel drops the state without throwing.
        ChannelsKt.trySendBlocking(this.scope, state);
    }
}
