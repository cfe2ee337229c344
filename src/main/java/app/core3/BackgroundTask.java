package app.core3;

/**
 * Fallback work run when a task could not be posted, chosen by kind.
 */
public final class BackgroundTask implements Runnable {
    public final int kind;

    public BackgroundTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                // 3: the GL renderer set-up has nothing to undo when the GL thread is gone; its
                // future then stays pending until the processor is released.
                return;
        }
    }
}
