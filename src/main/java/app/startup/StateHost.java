package app.startup;

/**
 * Owns a tracker whose updates collectUpdates (StateCollector) turns into a flow.
 */
public class StateHost {
    /**
     * Final, so the listener remover reaches the same tracker the listeners were added to.
     */
    public final StateTracker tracker;

    public StateHost(StateTracker tracker) {
        this.tracker = tracker;
    }
}
