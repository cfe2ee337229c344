package trackers;

import androidx.work.Logger;

/**
 * Log tag of the state trackers.
 */
public final class StateTags {
    /**
     * Built through WorkManager's logger so it carries the same prefix as its other tags.
     */
    public static final String TAG = Logger.tagWithPrefix("StateTracker");

    private StateTags() {
    }
}
