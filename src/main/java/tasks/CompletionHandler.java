package tasks;

/**
 * A pending reaction to a finished task (g_2 kinds 21 and 22): target is the task to complete or
 * the listener to call, payload the continuation to run or the lock to hold while calling.
 */
public class CompletionHandler {
    /**
     * Both fields are untyped; how they are read depends on the g_2 kind.
     */
    public final Object target;
    public final Object payload;

    public CompletionHandler(Object target, Object payload) {
        this.target = target;
        this.payload = payload;
    }
}
