package tasks;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * The listeners waiting for a TaskImpl: flush(task) hands the task to each of them once, in the
 * order they were queued, and empties the queue.
 */
public class ListenerQueue {
    public final Queue<OnCompleteListener> listeners = new ArrayDeque<>();

    public void flush(TaskImpl task) {
        while (true) {
            OnCompleteListener listener;
            // Only the poll is locked; each listener runs outside the lock, so it can queue more
            // listeners without deadlock.
            synchronized (listeners) {
                listener = listeners.poll();
            }
            if (listener == null) {
                // Stops only when the queue is empty, so listeners queued during the flush also
                // run.
                return;
            }
            listener.onComplete(task);
        }
    }
}
