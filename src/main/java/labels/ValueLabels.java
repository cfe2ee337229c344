package labels;

/**
 * The label shown for each value of a picker.
 */
public interface ValueLabels {
    /**
     * Gives the text for one value; the picker shows it in place of the number.
     */
    String label(int value);
}
