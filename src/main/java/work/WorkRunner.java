package work;

import androidx.work.impl.model.WorkSpec;

/**
 * Runs one piece of work, described by its spec.
 */
public final class WorkRunner {
    /**
     * Final: a runner only ever runs the spec it was built with.
     */
    public final WorkSpec spec;

    public WorkRunner(WorkSpec spec) {
        this.spec = spec;
    }
}
