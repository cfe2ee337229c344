package app.wheelholder;

import app.wheelpicker.HourFormatter;

/**
 * The hour formatter of a time wheel layout; whether hours show in 12-hour form comes from the
 * layout.
 */
public class LayoutHolder implements HourFormatter {
    /**
     * Typed Object; the 12-hour setting is read from it when formatting.
     */
    public final Object layout;

    public LayoutHolder(Object layout) {
        this.layout = layout;
    }
}
