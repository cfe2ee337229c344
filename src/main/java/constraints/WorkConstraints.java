package constraints;

import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.model.WorkSpec;

import java.util.Collections;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * Starts tracking the constraints of one work spec (g_2 kind 11).
 */
public final class WorkConstraints {
    private WorkConstraints() {
    }

    /**
     * Has tracker track the spec, on dispatcher; listener is the one the tracker was made with.
     * Cancelling the returned job has the tracker stop tracking.
     */
    public static Job listen(WorkConstraintsTracker tracker, WorkSpec workSpec, CoroutineDispatcher dispatcher, Object listener) {
        // The job has no parent and no body, so it finishes only when its holder cancels or
        // completes it; cancelling a parent scope does not reach it.
        Job job = JobKt.Job(null);
        // The tracker is given a list holding just this one spec, and the work runs on the
        // dispatcher rather than on the calling thread.
        dispatcher.dispatch(job, () -> tracker.replace(Collections.singletonList(workSpec)));
        // The handler runs once the job ends for any reason, so the tracker is reset on cancel as
        // well as on normal completion.
        job.invokeOnCompletion(cause -> {
            tracker.reset();
            return kotlin.Unit.INSTANCE;
        });
        return job;
    }
}
