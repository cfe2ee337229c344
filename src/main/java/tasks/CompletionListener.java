package tasks;

/**
 * Called when a task has completed, to drop what was kept for it.
 */
public interface CompletionListener {
    /**
     * Receives the completed task whose kept state is to be dropped.
     */
    void removeListener(PendingTask task);
}
