package tasks;

/**
 * A task whose result is delivered later.
 */
public interface PendingTask {
}
