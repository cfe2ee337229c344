package reactive;

/**
 * A source holding its latest value.
 */
public final class ReactiveSource {
    /**
     * Public and not volatile, so readers on other threads need their own synchronization.
     */
    public Object value;
}
