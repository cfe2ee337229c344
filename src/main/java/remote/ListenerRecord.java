package remote;

/**
 * A listener held for a registration together with its key; both are cleared when the record is
 * replaced.
 */
public final class ListenerRecord {
    /**
     * Volatile so that a clear made on one thread is seen by the others.
     */
    public volatile Object listener;
    public volatile ListenerKey key;

    public ListenerRecord(Object listener, ListenerKey key) {
        this.listener = listener;
        this.key = key;
    }
}
