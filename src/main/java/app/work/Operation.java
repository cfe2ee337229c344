package app.work;

import androidx.work.Operation.State;

/**
 * A WorkManager operation whose state is tracked; IN_PROGRESS is the state before any result.
 */
public interface Operation {
    /**
     * Takes the shared IN_PROGRESS instance from WorkManager's Operation.
     */
    State.IN_PROGRESS IN_PROGRESS = androidx.work.Operation.IN_PROGRESS;
}
