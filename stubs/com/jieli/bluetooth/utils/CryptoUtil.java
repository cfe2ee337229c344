// Stands in for com.jieli.bluetooth.utils.CryptoUtil of the vendor Bluetooth SDK (not served): the CRC16 (CCITT, XModem) that small-file transfers check.
package com.jieli.bluetooth.utils;

public class CryptoUtil {
    public static short CRC16(byte[] data, short crc) {
        int value = crc & 0xFFFF;
        if (data != null) {
            for (byte b : data) {
                value ^= (b & 0xFF) << 8;
                for (int i = 0; i < 8; i++) {
                    value = (value & 0x8000) != 0 ? (value << 1) ^ 0x1021 : value << 1;
                    value &= 0xFFFF;
                }
            }
        }
        return (short) value;
    }
}
