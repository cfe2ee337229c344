package j7;

/**
 * Hex helpers.
 */
public final class a_2 {
    private a_2() {
    }

    /** The value 0 to 15 of a hex digit (either case). */
    public static int d(char c) {
        // Example: '7' gives 7, 'b' and 'B' give 11; anything else throws.
        if (c >= '0' && c <= '9') return c - '0';
        if (c >= 'a' && c <= 'f') return c - 'a' + 10;
        if (c >= 'A' && c <= 'F') return c - 'A' + 10;
        throw new IllegalArgumentException("Unexpected hex digit: " + c);
    }
}
