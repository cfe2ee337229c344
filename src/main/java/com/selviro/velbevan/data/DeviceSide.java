/*
 * Maps side codes to sides: 1 is left, 2 is right and 0 is both.
 */
package com.selviro.velbevan.data;

public enum DeviceSide {
    LEFT(1),
    RIGHT(2),
    ALL(0)
    ;

    private final int value;
    /**
     * Cached once, because each values() call clones the array.
     */
    private static final DeviceSide[] VALUES = values();

    DeviceSide(int value)  {
        this.value = value;
    }

    /**
     * Unknown codes fall back to ALL, so valueOf(7) returns ALL instead of throwing.
     */
    public static DeviceSide valueOf(int value) {
        for (DeviceSide side : VALUES) {
            if (side.value == value) {
                return side;
            }
        }
        return ALL;
    }

    public int getValue() {
        return value;
    }


}
