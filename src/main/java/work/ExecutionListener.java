package work;

import common.GenerationalId;

/**
 * Told when a piece of work finished running, and whether it needs to be rescheduled.
 */
public interface ExecutionListener {
    /**
     * needsReschedule is true when the work has to run again.
     */
    void onExecuted(GenerationalId id, boolean needsReschedule);
}
