package executor;

/**
 * The thread factory of a Glide executor (private in Glide): its threads run their task through a
 * g_2 of kind 15, which applies preventNetworkOperations and uncaughtThrowableStrategy.
 */
public final class DefaultThreadFactory {
    /**
     * When true, the thread's task is run with network access disallowed. Both fields are fixed
     * once built.
     */
    public final boolean preventNetworkOperations;
    public final UncaughtThrowableStrategy uncaughtThrowableStrategy;

    public DefaultThreadFactory(boolean preventNetworkOperations, UncaughtThrowableStrategy uncaughtThrowableStrategy) {
        this.preventNetworkOperations = preventNetworkOperations;
        this.uncaughtThrowableStrategy = uncaughtThrowableStrategy;
    }
}
