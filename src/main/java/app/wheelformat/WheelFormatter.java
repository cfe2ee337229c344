package app.wheelformat;

/**
 * Turns a wheel item into the text shown for it.
 */
public interface WheelFormatter {
    /**
     * Receives the item as Object; each implementation decides which types it accepts.
     */
    String formatItem(Object item);
}
