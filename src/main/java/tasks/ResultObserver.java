package tasks;

/**
 * Observes the results of a message source.
 */
public interface ResultObserver {
    /**
     * result is untyped; its meaning depends on the source.
     */
    void onResult(Object result);
}
