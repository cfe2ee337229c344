package app.core;

import androidx.room.x_2;

// Holder of the one app-wide registry of pending event listeners
public abstract class PendingCallbacks {
    /** Created when the class is first loaded; shared by every screen and service. */
    public static final x_2 registry = new x_2();
}
