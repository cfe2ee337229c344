package work;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The runners of the work now running, keyed by work spec id, and the listeners told when a
 * piece of work finished (CallbackRunnable kind 11). Guarded by lock.
 */
public final class WorkProcessor {
    public static final String TAG = "Processor";

    public final Object lock = new Object();
    /**
     * Neither accessor below takes lock. Callers must already hold it.
     */
    public final HashMap<String, WorkRunner> runners = new HashMap<>();
    public final ArrayList<ExecutionListener> listeners = new ArrayList<>();

    public WorkRunner getRunner(String workSpecId) {
        return this.runners.get(workSpecId);
    }

    public WorkRunner removeRunner(String workSpecId) {
        // Returns null when no runner is registered for the id.
        return this.runners.remove(workSpecId);
    }
}
