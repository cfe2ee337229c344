package bindings;

/**
 * Holds a resource until it is released.
 */
public final class EqItemBinding {
    /**
     * Untyped: readers cast it themselves, and nothing here synchronises access.
     */
    public Object resource;
}
