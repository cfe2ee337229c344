package foreground;

import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.model.WorkSpec;

import java.util.HashMap;
import java.util.Map;

import common.GenerationalId;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;
import workimpl.Processor;

/**
 * WorkManager's dispatcher of foreground work: g_2 kind 11 starts tracking the constraints of a
 * spec running in the foreground. workSpecs and trackingJobs are keyed alike and guarded by lock.
 */
public class ForegroundDispatcher {
    /** The work manager parts it uses: the processor of the running work. */
    public static final class WorkManagerParts {
        public final Processor processor;

        public WorkManagerParts(Processor processor) {
            this.processor = processor;
        }
    }

    /** The task executor parts it uses: the dispatcher constraint tracking runs on. */
    public static final class TaskExecutorParts {
        public final CoroutineDispatcher dispatcher;

        public TaskExecutorParts(CoroutineDispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }
    }

    /**
     * Hold this lock for any read or write of workSpecs and trackingJobs. An entry added to one
     * map without the other leaves the two out of step.
     */
    public final Object lock = new Object();
    public final WorkManagerParts workManager;
    public final TaskExecutorParts taskExecutor;
    public final WorkConstraintsTracker constraintsTracker;
    /**
     * Keys are GenerationalId, so a newer generation of the same work is a separate entry.
     */
    public final Map<GenerationalId, WorkSpec> workSpecs = new HashMap<>();
    public final Map<GenerationalId, Job> trackingJobs = new HashMap<>();

    public ForegroundDispatcher(WorkManagerParts workManager, TaskExecutorParts taskExecutor, WorkConstraintsTracker constraintsTracker) {
        this.workManager = workManager;
        this.taskExecutor = taskExecutor;
        this.constraintsTracker = constraintsTracker;
    }
}
