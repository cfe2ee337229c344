package analytics;

import com.google.android.exoplayer2.Player;

/**
 * Collects the player's analytics; periodTracker follows the player's queue of media periods.
 */
public final class AnalyticsCollector {
    /**
     * Each collector has its own tracker.
     */
    public final PeriodTracker periodTracker = new PeriodTracker();
    /**
     * Null until a player is set.
     */
    public Player player;
}
