package app.speech;

/**
 * Receives what a text chat model publishes: the message list or a status text.
 */
public interface ChatCallback {

    /**
     * Takes Object, so a receiver must check which of the two kinds arrived.
     */
    void onResult(Object result);
}
