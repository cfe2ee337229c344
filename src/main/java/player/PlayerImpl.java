package player;

import analytics.AnalyticsCollector;

/**
 * The player's queue of media periods; changes to the queue are reported to the analytics
 * (CallbackRunnable kind 14).
 */
public final class PlayerImpl {
    /**
     * Set once at construction and never replaced, since the field is final.
     */
    public final AnalyticsCollector analytics;

    public PlayerImpl(AnalyticsCollector analytics) {
        this.analytics = analytics;
    }
}
