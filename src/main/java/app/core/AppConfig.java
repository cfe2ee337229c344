package app.core;

/**
 * The one set of feature switches and user settings of the AI part. FeatureAi fills it from the
 * host app, the settings screens change it, and every reader sees the same object under whichever
 * of these names its code uses.
 */
public abstract class AppConfig {

    public static final SettingFlags flags = new SettingFlags();

    /**
     * All five names refer to one object, so a change made through any of them is seen through
     * all.
     */
    public static final SettingFlags settings = flags;

    public static final SettingFlags config = flags;

    public static final SettingFlags instance = flags;

    public static final SettingFlags INSTANCE = flags;
}
