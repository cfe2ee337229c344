package labels;

/**
 * Formats picker numbers with two digits.
 */
public interface TwoDigitFormatter {
}
