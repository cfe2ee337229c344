package app.config;

/**
 * Holds the AI account's user store (the login state and user of the AI part).
 */
public final class EqConstants {

    /**
     * Created when the class loads; every caller shares this one store.
     */
    public static final UserStore instance = new UserStore();

    private EqConstants() {
    }
}
