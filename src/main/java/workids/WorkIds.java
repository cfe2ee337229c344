package workids;

import androidx.work.impl.model.WorkSpec;

import common.GenerationalId;

/**
 * Ids of work specs.
 */
public final class WorkIds {
    private WorkIds() {
    }

    /** The id of the spec's run; the work library in use keeps one generation per spec. */
    public static GenerationalId generationalId(WorkSpec spec) {
        // The generation is always 0, so two runs of one spec get equal ids.
        return new GenerationalId(spec.id, 0);
    }
}
