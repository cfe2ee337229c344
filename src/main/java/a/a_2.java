package a;

import java.util.Objects;

/**
 * Small static helpers: k joins three strings, x checks that a value is set.
 */
public final class a_2 {
    /**
     * Holds static helpers only, so it is never instantiated.
     */
    private a_2() {
    }

    /**
     * Plain concatenation, so a null part appears as the text "null".
     */
    public static String k(String first, String second, String third) {
        return first + second + third;
    }

    public static void x(Object value) {
        // Throws NullPointerException when value is null and does nothing otherwise.
        Objects.requireNonNull(value);
    }
}
