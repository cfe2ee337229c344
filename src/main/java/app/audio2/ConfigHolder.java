/*
 * Holds one EqSeekBarListener reference set at construction.
 */
package app.audio2;

public final class ConfigHolder {
    public final EqSeekBarListener config;

    public ConfigHolder(EqSeekBarListener c) {
        this.config = c;
    }
}
