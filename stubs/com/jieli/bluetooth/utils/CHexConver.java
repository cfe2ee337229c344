// Stands in for com.jieli.bluetooth.utils.CHexConver of the vendor Bluetooth SDK (not served): big-endian byte/int conversion and bit helpers used by the RCSP beans.
package com.jieli.bluetooth.utils;

public class CHexConver {
    public static int byteToInt(byte b) {
        return b & 0xFF;
    }

    public static byte intToByte(int value) {
        return (byte) value;
    }

    public static int bytesToInt(byte high, byte low) {
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }

    public static int bytesToInt(byte[] data) {
        return data == null ? 0 : bytesToInt(data, 0, data.length);
    }

    public static int bytesToInt(byte[] data, int offset, int len) {
        int value = 0;
        if (data == null) return 0;
        for (int i = offset; i < offset + len && i < data.length; i++) {
            value = (value << 8) | (data[i] & 0xFF);
        }
        return value;
    }

    public static byte[] int2byte2(int value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static byte[] shortToBigBytes(short value) {
        return int2byte2(value);
    }

    public static byte[] intToBigBytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    public static boolean checkBitValue(byte b, int bit) {
        return ((b >> bit) & 0x01) == 1;
    }

    public static byte setBitValue(byte b, int bit, boolean set) {
        return (byte) (set ? (b | (1 << bit)) : (b & ~(1 << bit)));
    }

    public static boolean readBitValue(int value, int bit) {
        return ((value >> bit) & 0x01) == 1;
    }

    public static int writeBitValue(int value, int bit, boolean set) {
        return set ? (value | (1 << bit)) : (value & ~(1 << bit));
    }

    /** The eight bits of b, each as 0 or 1; index i holds bit i, so index 7 is the top bit. */
    public static byte[] getBooleanArrayBig(byte b) {
        byte[] bits = new byte[8];
        for (int i = 0; i < 8; i++) {
            bits[i] = (byte) ((b >> i) & 0x01);
        }
        return bits;
    }
}
