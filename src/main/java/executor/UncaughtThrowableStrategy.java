package executor;

/**
 * What a Glide executor thread does with a throwable its task let through (g_2 kind 15): kind 0
 * ignores it, 1 logs it, any other value rethrows it.
 */
public final class UncaughtThrowableStrategy {
    /**
     * Kind 0 ignores, 1 logs, and any other value rethrows.
     */
    public final int kind;

    public UncaughtThrowableStrategy(int kind) {
        this.kind = kind;
    }
}
