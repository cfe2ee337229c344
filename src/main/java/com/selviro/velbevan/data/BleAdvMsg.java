package com.selviro.velbevan.data;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * The manufacturer data an earphone puts in its BLE advertisement (company id 47138, which the
 * scan record has already taken off). Layout:
 * bytes 0-1 brand id and 2-3 product id, both little-endian; 4-9 the classic (EDR) Bluetooth
 * address, most significant byte first; 10 the EDR connection state (1 connected); the rest the
 * device licence as ASCII. Missing bytes read as 0 (licence: empty).
 */
public class BleAdvMsg {
    private final int bid;
    private final int pid;
    private final String edrMac;
    private final int edrConnectState;
    private final String license;

    public BleAdvMsg(byte[] data) {
        // Little-endian: bytes 0x34 0x12 give bid 0x1234 (4660).
        this.bid = u16(data, 0);
        this.pid = u16(data, 2);
        StringBuilder mac = new StringBuilder();
        // Bytes 4-9 become upper-case hex pairs joined by colons, e.g. AA:BB:CC:DD:EE:FF; short
        // data gives 00 pairs.
        for (int i = 4; i < 10; i++) {
            if (mac.length() > 0) {
                mac.append(':');
            }
            mac.append(String.format(Locale.US, "%02X", u8(data, i)));
        }
        this.edrMac = mac.toString();
        this.edrConnectState = u8(data, 10);
        // Every byte from 11 to the end forms the licence.
        this.license = data != null && data.length > 11
                ? new String(data, 11, data.length - 11, StandardCharsets.US_ASCII)
                : "";
    }

    private static int u8(byte[] data, int index) {
        // The mask turns a signed byte into 0-255. Null data or an index past the end gives 0.
        return data != null && index < data.length ? data[index] & 0xFF : 0;
    }

    private static int u16(byte[] data, int index) {
        // Low byte first; a high byte past the end reads as 0.
        return u8(data, index) | (u8(data, index + 1) << 8);
    }

    public int getBid() {
        return bid;
    }

    public int getPid() {
        return pid;
    }

    public String getEdrMac() {
        return edrMac;
    }

    public int getEdrConnectState() {
        return edrConnectState;
    }

    public String getLicense() {
        return license;
    }

    @Override
    public String toString() {
        return "BleAdvMsg{bid=" + bid + ", pid=" + pid + ", edrMac=" + edrMac
                + ", edrConnectState=" + edrConnectState + ", license=" + license + "}";
    }
}
