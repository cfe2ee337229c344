package workutil;

import android.support.v4.media.g_2;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * WorkManager's serial executor: runs the tasks given to it one after the other on executor. Each
 * task is wrapped in a g_2 of kind 12, which calls scheduleNext() when the task is done.
 */
public final class DialogCallback2 implements Executor {
    public final Object lock = new Object();
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public DialogCallback2(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        synchronized (lock) {
            // Wrapped so that finishing the command advances the chain.
            tasks.add(new g_2(command, 12, this));
            // A task starts here only when none is active. Otherwise the active task's wrapper
            // starts it later, so at most one runs at a time.
            if (active == null) {
                scheduleNext();
            }
        }
    }

    /** Starts the next waiting task, if any. Call with lock held. */
    public void scheduleNext() {
        // poll gives null on an empty queue. That leaves active null, so the next execute starts
        // at once.
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
