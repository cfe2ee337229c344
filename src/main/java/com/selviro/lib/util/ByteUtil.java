/*
 * Converts between bytes, hex text and two-byte big-endian values.
 */
package com.selviro.lib.util;

import java.util.Arrays;

/**
 * Byte helpers for the device protocol; two-byte values are big-endian.
 */
public class ByteUtil {
    public static String bytesToHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            // Masking keeps negative bytes positive, so (byte) -1 prints FF, not FFFFFFFF.
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    public static int bytesToInt(byte high, byte low) {
        // Example: high 0x12, low 0x34 gives 0x1234, that is 4660.
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }

    public static byte[] intToTwoBytes(int value) {
        // Only the low 16 bits survive: 0x12345 gives bytes 0x23, 0x45.
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static byte[] sliceByteArray(byte[] data, int start, int length) {
        // A range running past the end is zero-padded by copyOfRange; a negative start throws.
        return Arrays.copyOfRange(data, start, start + length);
    }
}
