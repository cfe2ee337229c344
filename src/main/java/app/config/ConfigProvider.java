package app.config;

/**
 * The source of configuration values an AudioPlayer of kind 13 holds.
 */
public interface ConfigProvider {
}
