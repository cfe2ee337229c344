package app.startup;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Tracks one piece of system state for its listeners: tracking starts when the first listener is
 * added (see StateCollector) and stops when the last one is removed. Guard listeners and state
 * with lock.
 */
public abstract class StateTracker {
    public final Object lock = new Object();
    /**
     * Keeps insertion order and ignores duplicate listeners. Read or change it only while holding
     * lock.
     */
    public final Set<StateListener> listeners = new LinkedHashSet<>();
    public Object state;

    /**
     * Reads the current state directly, before any update has arrived.
     */
    public abstract Object readState();

    public abstract void startTracking();

    public abstract void stopTracking();

    public void removeListener(StateListener listener) {
        synchronized (this.lock) {
            // Stops only when this call removed a listener and left the set empty. Removing an
            // unknown listener never stops tracking.
            if (this.listeners.remove(listener) && this.listeners.isEmpty()) {
                stopTracking();
            }
        }
    }
}
