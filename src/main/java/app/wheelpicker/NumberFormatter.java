package app.wheelpicker;

/**
 * Formats the numbers of a number wheel.
 */
public interface NumberFormatter {
    /**
     * Takes a boxed Integer, so a null value reaches the implementation as it is.
     */
    String format(Integer value);
}
