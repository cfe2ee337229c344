package core;

import com.bumptech.glide.manager.Analytics;

/**
 * Holds the app account's signed-in user (login state, token, user info).
 */
public final class AppContext {

    /**
     * One instance, created when the class is loaded and shared by every caller.
     */
    public static final Analytics analytics = new Analytics();

    private AppContext() {
    }
}
