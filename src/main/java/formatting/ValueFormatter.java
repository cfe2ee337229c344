package formatting;

/**
 * Turns a picker value into the text shown for it.
 */
public interface ValueFormatter {
    /**
     * The value is untyped, so implementations cast it to the picker's type.
     */
    String formatValue(Object value);
}
