package f0;

/**
 * A text direction test (as androidx.core.text's private TextDirectionAlgorithm): 0 right-to-left,
 * 1 left-to-right, 2 unknown, for the first length characters.
 */
public interface k_2 {
    /**
     * The result is one of 0, 1 or 2, judged on the first length characters only.
     */
    int l(CharSequence sequence, int length);
}
