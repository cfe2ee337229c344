package tasks;

/**
 * The app's copy of the Tasks library's task (package-private there), as driven by g_2 kinds 21
 * and 22: lock guards complete, canceled, result and exception; listenerQueue runs the waiting
 * listeners once the task is complete.
 */
public class TaskImpl {
    public final Object lock = new Object();
    public final ListenerQueue listenerQueue = new ListenerQueue();
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception exception;

    /** Completes the task with the failure e and runs the listeners. */
    public void setException(Exception e) {
        synchronized (lock) {
            // Checked under the lock, so of two racing completions only one passes and the other
            // throws IllegalStateException.
            checkNotComplete();
            complete = true;
            exception = e;
        }
        // Listeners run after the lock is released, so they can take the lock to read the task.
        listenerQueue.flush(this);
    }

    /** Completing a task twice is a fault. */
    public void checkNotComplete() {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
    }
}
