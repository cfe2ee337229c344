package app.base;

/**
 * A task chosen by kind; kind 3 does nothing (the fallback when the processor's thread has
 * already ended).
 */
public final class DirectExecutor implements Runnable {
    public final int kind;

    public DirectExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Every kind, 3 included, falls to default and returns.
        switch (kind) {
            default:
                return;
        }
    }
}
