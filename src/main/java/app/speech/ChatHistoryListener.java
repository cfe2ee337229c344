package app.speech;

/**
 * Receives what a chat model publishes: the chat list, a state, or an error, as one value.
 */
public interface ChatHistoryListener {

    /**
     * Takes Object, so a receiver must check whether a list, state or error arrived.
     */
    void onResult(Object result);
}
