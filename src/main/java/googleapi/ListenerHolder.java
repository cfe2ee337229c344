package googleapi;

/**
 * Holds a listener that notifiers are run for (g_2 kind 18); listener is null once cleared.
 */
public class ListenerHolder {
    /**
     * The field is volatile so a clear on one thread is seen by notifiers running on another.
     */
    public volatile Object listener;

    public ListenerHolder(Object listener) {
        this.listener = listener;
    }
}
