package com.bumptech.glide;

/**
 * Small static helpers and tables; {@link #e}: the English texts of ActivityUtils.errorHeaders.
 */
public final class c_2 {

    /** English error texts: error code, unknown error. */
    public static final String[] e = {"Error code", "Unknown error occurred"};

    private c_2() {
    }

    /** Throws IllegalArgumentException with message unless ok. */
    public static void e(String message, boolean ok) {
        // Argument errors use IllegalArgumentException; o and m throw IllegalStateException for
        // state errors.
        if (!ok) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Throws IllegalStateException unless ok. */
    public static void o(boolean ok) {
        if (!ok) {
            throw new IllegalStateException();
        }
    }

    /** Throws IllegalStateException with message unless ok. */
    public static void m(String message, boolean ok) {
        // message is built before the call even when ok, so keep it cheap.
        if (!ok) {
            throw new IllegalStateException(message);
        }
    }
}
