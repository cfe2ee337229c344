package app.wheelpicker;

/**
 * Formats the hours of a time wheel.
 */
public interface HourFormatter {
}
