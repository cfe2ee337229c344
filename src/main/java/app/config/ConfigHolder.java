package app.config;

/**
 * The music binder's player configuration; MusicBinder creates it and keeps no reference, and no
 * setting is read from it.
 */
public final class ConfigHolder {
    /**
     * It holds no state, so every instance is the same empty configuration.
     */
    public ConfigHolder() {
    }
}
