package remote;

/**
 * Identifies a registered listener: the listener object and its type name.
 */
public final class ListenerKey {
    public final Object listener;
    public final String type;

    public ListenerKey(Object listener, String type) {
        this.listener = listener;
        this.type = type;
    }

    /** The tag the service knows the registration by: type name and identity hash. */
    public String toTag() {
        // Identity hashes can collide, so two listeners of one type may share a tag.
        return type + "@" + System.identityHashCode(listener);
    }

    @Override
    public boolean equals(Object o) {
        // The listener is compared by identity, so equal but distinct listeners get separate keys.
        // A null type throws here.
        return o instanceof ListenerKey && ((ListenerKey) o).listener == listener && ((ListenerKey) o).type.equals(type);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(listener) * 31 + type.hashCode();
    }
}
