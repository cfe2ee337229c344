// Stand-in for ParserUtils of the vendor's separate com.galvozo.utils library (not in this tree):
// only the member the code calls.
package com.galvozo.utils;

public final class ParserUtils {
    private ParserUtils() {
    }

    /**
     * Bit number bit (0 = least significant) of value.
     */
    public static boolean getBitValue(byte value, int bit) {
        return ((value >> bit) & 1) != 0;
    }
}
