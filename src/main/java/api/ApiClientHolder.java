package api;

import app.audio3.RepeatMode;

/**
 * Process-wide holder created at app start (App keeps the instance); also keeps the player's
 * repeat mode, which starts as the player default: mode 100 (play the list in order), no loop.
 */
public final class ApiClientHolder {
    public static ApiClientHolder instance;
    /**
     * Shared by every holder instance and read under the class lock.
     */
    private static RepeatMode repeatMode = new RepeatMode(100, false);
    public final int id;

    public ApiClientHolder(int id) {
        this.id = id;
    }

    public static synchronized RepeatMode getRepeatMode() {
        return repeatMode;
    }
}
