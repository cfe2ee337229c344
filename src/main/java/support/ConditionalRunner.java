package support;

/**
 * The switch that picks which of two tasks runs (CallbackRunnable kind 5): the first while the
 * condition holds, the second otherwise.
 */
public final class ConditionalRunner {
    /**
     * Volatile, so the next run sees a change made on another thread.
     */
    public volatile boolean condition;
}
