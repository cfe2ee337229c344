package arrays;

/**
 * One of the three holders CustomEqProfile (kind 11) keeps together.
 */
public final class ArrayHolder {
}
