package v6;

/**
 * One event sent to every listener of an {@link EmptyClickListener} set.
 */
public interface ObserverCallback {
    /**
     * Called once per live entry, on the thread that runs flush.
     */
    void invoke(Object listener);
}
