package tasks;

/**
 * Told when a TaskImpl is complete.
 */
public interface OnCompleteListener {
    /**
     * By this time the task's result or exception is already set.
     */
    void onComplete(TaskImpl task);
}
