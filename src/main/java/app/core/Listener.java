package app.core;

/**
 * Receives the result of a database task run on TranscriptRepository's executor.
 */
public interface Listener {
    /**
     * The result is a plain Object, so each receiver has to know the result type of its task.
     */
    void onResult(Object result);
}
