package scheduling;

import androidx.work.impl.Scheduler;

/**
 * Hands delayed work to scheduler once its delay is over (g_2 kind 10), as WorkManager's delayed
 * work tracker does (its members are package-private there).
 */
public class DelayedWorkTracker {
    public static final String TAG = "WM-DelayedWorkTracker";

    /**
     * The scheduler that receives the work once its delay is over.
     */
    public final Scheduler scheduler;

    public DelayedWorkTracker(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
