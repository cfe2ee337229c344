package workimpl;

import java.util.HashMap;
import java.util.Map;

/**
 * The work now running, keyed by work spec id (g_2 kind 11). Guarded by lock.
 */
public class Processor {
    public final Object lock = new Object();
    public final Map<String, AuthPayDelayedTask> tasks = new HashMap<>();

    /** The task running the spec, or null. Call with lock held. */
    public AuthPayDelayedTask findTask(String workSpecId) {
        // A plain HashMap with no synchronization of its own, hence the lock rule.
        return tasks.get(workSpecId);
    }
}
