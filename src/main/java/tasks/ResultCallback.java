package tasks;

/**
 * Receives a message together with the observer it is meant for.
 */
public interface ResultCallback {
    /**
     * observer is the one that message is meant for.
     */
    void onResult(Object message, ResultObserver observer);
}
