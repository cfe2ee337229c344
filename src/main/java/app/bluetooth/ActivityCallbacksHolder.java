/*
 * Holds one process-wide ActivityTracker, created in mode 0 when this class loads.
 */
package app.bluetooth;

public abstract class ActivityCallbacksHolder {

    public static final ActivityTracker callbacks = new ActivityTracker();
}
