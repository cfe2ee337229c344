package com.bumptech.glide;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.util.Log;

import java.io.IOException;

import app.device2.EqProfile;

/**
 * The USB HID EQ manager of the USB receivers (log tag "UsbHidEqManager"): it claims the HID
 * interface of an opened device and reads and writes the device's 32-bit registers with small
 * HID reports.
 * <p>
 * A request is one 64-byte output report: byte 0 the report id, byte 1 the command ('R' read,
 * 'W' write, 'S' save the registers to flash; the device re-enumerates after a save), bytes 2..3
 * the register index (little-endian), bytes 4..7 the value (little-endian). The device answers
 * each request with one input report of the same layout: the command echoed, the index, the
 * register's value after the command, and a status byte at 8 (0 = done).
 * <p>
 * Registers: EQ slot {@code e} (0..3) holds five bands at {@code e * 16 + band * 3}: the gain in
 * 0.1 dB steps (signed), the centre frequency in Hz, and Q in hundredths. The product name is
 * kept as eight words at 64..71 (written and verified by the device screen's rename).
 */
public final class l_2 {

    private static final String TAG = "UsbHidEqManager";

    public static final byte CMD_READ = 'R';
    public static final byte CMD_WRITE = 'W';
    public static final byte CMD_SAVE = 'S';

    private static final int REPORT_ID = 1;
    private static final int REPORT_SIZE = 64;
    private static final int TIMEOUT_MS = 500;
    private static final int BANDS = 5;
    private static final int SLOT_STRIDE = 16;

    /** True while a HID interface is claimed and requests can be sent. */
    public boolean a_5;

    /** The listener record a location registration holds (read and swapped under this lock). */
    public Object c;

    private UsbDeviceConnection connection;
    private UsbInterface hidInterface;
    private UsbEndpoint inEndpoint;
    private UsbEndpoint outEndpoint;

    /**
     * Claims the first HID interface of the device on the given connection and takes its
     * interrupt endpoints (if it has none, reports go over the control endpoint).
     *
     * @return whether the device offers a HID interface that could be claimed
     */
    public synchronized boolean k(UsbDevice device, UsbDeviceConnection conn) {
        // Any earlier claim is released first, so a failed attempt below leaves a_5 false and no
        // stale endpoints from a previous device.
        e();
        if (device == null || conn == null) {
            return false;
        }
        UsbInterface found = null;
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface intf = device.getInterface(i);
            if (intf.getInterfaceClass() == UsbConstants.USB_CLASS_HID) {
                found = intf;
                break;
            }
        }
        if (found == null) {
            Log.w(TAG, "no HID interface on " + device.getDeviceName());
            return false;
        }
        // With force set to true, Android detaches a kernel driver bound to the interface before
        // claiming it.
        if (!conn.claimInterface(found, true)) {
            Log.w(TAG, "claimInterface failed on " + device.getDeviceName());
            return false;
        }
        UsbEndpoint in = null;
        UsbEndpoint out = null;
        for (int i = 0; i < found.getEndpointCount(); i++) {
            UsbEndpoint ep = found.getEndpoint(i);
            // Only interrupt endpoints count, and only the first of each direction is kept. A
            // missing direction makes r() fall back to control transfers for that direction alone.
            if (ep.getType() != UsbConstants.USB_ENDPOINT_XFER_INT) {
                continue;
            }
            if (ep.getDirection() == UsbConstants.USB_DIR_IN) {
                if (in == null) in = ep;
            } else if (out == null) {
                out = ep;
            }
        }
        connection = conn;
        hidInterface = found;
        inEndpoint = in;
        outEndpoint = out;
        a_5 = true;
        Log.d(TAG, "HID ready, interface=" + found.getId() + ", in=" + (in != null) + ", out=" + (out != null));
        return true;
    }

    /** Releases the claimed interface; the connection itself is closed by its owner. */
    public synchronized void e() {
        if (connection != null && hidInterface != null) {
            try {
                connection.releaseInterface(hidInterface);
            } catch (Exception ex) {
                Log.w(TAG, "releaseInterface failed: " + ex);
            }
        }
        connection = null;
        hidInterface = null;
        inEndpoint = null;
        outEndpoint = null;
        a_5 = false;
    }

    /**
     * Sends one register command and returns the device's answer report.
     *
     * @throws IOException when no interface is claimed, a transfer fails, or the device answers
     *                     with another command or index, or a non-zero status
     */
    public synchronized byte[] r(byte cmd, int index, int value) throws IOException {
        // Throws rather than returning null, so callers tell "not claimed" apart from a zero
        // value.
        if (!a_5 || connection == null) {
            throw new IOException("HID not initialised");
        }
        byte[] request = new byte[REPORT_SIZE];
        request[0] = (byte) REPORT_ID;
        request[1] = cmd;
        // Only the low 16 bits of index are sent, for example 0x1234 goes out as 34 12.
        request[2] = (byte) (index & 0xff);
        request[3] = (byte) (index >> 8 & 0xff);
        // The value goes out little-endian. For example 0x12345678 is 78 56 34 12, and a gain of
        // -35 is DD FF FF FF.
        request[4] = (byte) (value & 0xff);
        request[5] = (byte) (value >> 8 & 0xff);
        request[6] = (byte) (value >> 16 & 0xff);
        request[7] = (byte) (value >> 24 & 0xff);
        int sent;
        if (outEndpoint != null) {
            sent = connection.bulkTransfer(outEndpoint, request, request.length, TIMEOUT_MS);
        } else {
            // SET_REPORT (output report) on the control endpoint.
            sent = connection.controlTransfer(0x21, 0x09, 0x0200 | REPORT_ID, hidInterface.getId(),
                    request, request.length, TIMEOUT_MS);
        }
        // At least the 8 header bytes must go out; a shorter count or a negative error result
        // throws.
        if (sent < 8) {
            throw new IOException("send failed, cmd=" + (char) cmd + ", index=" + index + ", result=" + sent);
        }
        byte[] reply = new byte[REPORT_SIZE];
        int got;
        if (inEndpoint != null) {
            got = connection.bulkTransfer(inEndpoint, reply, reply.length, TIMEOUT_MS);
        } else {
            // GET_REPORT (input report) on the control endpoint.
            got = connection.controlTransfer(0xA1, 0x01, 0x0100 | REPORT_ID, hidInterface.getId(),
                    reply, reply.length, TIMEOUT_MS);
        }
        // Nine bytes are needed to reach the status byte at offset 8.
        if (got < 9) {
            throw new IOException("no reply, cmd=" + (char) cmd + ", index=" + index + ", result=" + got);
        }
        int replyIndex = (reply[2] & 0xff) | (reply[3] & 0xff) << 8;
        // A reply that echoes another command or index is rejected rather than taken as this
        // register's value. replyIndex holds at most 16 bits, so an index above 65535 never
        // matches and always throws.
        if (reply[1] != cmd || replyIndex != index) {
            throw new IOException("unexpected reply " + c(reply) + " to cmd=" + (char) cmd + ", index=" + index);
        }
        if (reply[8] != 0) {
            throw new IOException("device refused cmd=" + (char) cmd + ", index=" + index + ", status=" + reply[8]);
        }
        return reply;
    }

    /** The register value carried by an answer report (bytes 4..7, little-endian). */
    public static int l(byte[] reply) {
        // The result is signed: DD FF FF FF gives -35, which n() turns into -3.5 dB.
        return (reply[4] & 0xff) | (reply[5] & 0xff) << 8 | (reply[6] & 0xff) << 16 | (reply[7] & 0xff) << 24;
    }

    /** Bytes as upper-case hex, two digits each, for the log. */
    public static String c(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The shift of a negative byte sign-extends, and the mask keeps one nibble, so (byte)
            // 0xAB prints as "AB".
            sb.append(Character.toUpperCase(Character.forDigit(b >> 4 & 0xf, 16)));
            sb.append(Character.toUpperCase(Character.forDigit(b & 0xf, 16)));
        }
        return sb.toString();
    }

    /**
     * Reads the five bands of EQ slot {@code eqIndex}.
     *
     * @return gains (float[], dB), frequencies (int[], Hz) and Q values (float[]), or null when
     * the device cannot be read
     */
    public synchronized EqProfile n(int eqIndex) {
        if (!a_5) {
            return null;
        }
        // Any failed read discards the whole profile, so the result is never partial. Up to
        // fifteen requests, each waiting up to two 500 ms timeouts, run while holding this lock.
        try {
            float[] gains = new float[BANDS];
            int[] freqs = new int[BANDS];
            float[] qs = new float[BANDS];
            // eqIndex is used unchecked; slots are 0..3. Example: slot 2, band 4 gives gain at
            // 2*16+4*3 = 44, frequency at 45 and Q at 46. Five bands use 15 of the 16 registers in
            // a slot.
            int base = eqIndex * SLOT_STRIDE;
            for (int band = 0; band < BANDS; band++) {
                int reg = base + band * 3;
                gains[band] = l(r(CMD_READ, reg, 0)) / 10f;
                freqs[band] = l(r(CMD_READ, reg + 1, 0));
                qs[band] = l(r(CMD_READ, reg + 2, 0)) / 100f;
            }
            return new EqProfile(gains, freqs, qs, 0);
        } catch (Exception ex) {
            Log.e(TAG, "readEqBands failed: " + ex);
            return null;
        }
    }

    /**
     * Writes the five bands of EQ slot {@code eqIndex} and saves them on the device (which then
     * re-enumerates).
     *
     * @return whether every register was written and the save was accepted
     */
    public synchronized boolean s(int eqIndex, float[] gains, int[] freqs, float[] qs) {
        if (!a_5 || gains == null || freqs == null || qs == null
                || gains.length < BANDS || freqs.length < BANDS || qs.length < BANDS) {
            return false;
        }
        try {
            int base = eqIndex * SLOT_STRIDE;
            for (int band = 0; band < BANDS; band++) {
                int reg = base + band * 3;
                // Values are rounded to device units, for example gain -3.54 dB gives -35 and Q
                // 0.707 gives 71.
                r(CMD_WRITE, reg, Math.round(gains[band] * 10f));
                r(CMD_WRITE, reg + 1, freqs[band]);
                r(CMD_WRITE, reg + 2, Math.round(qs[band] * 100f));
            }
            // Sent only after all fifteen writes succeed. A failure partway leaves the earlier
            // registers written but not saved. After the save the device re-enumerates, so this
            // claim is not expected to outlive it.
            r(CMD_SAVE, 0, 0);
            return true;
        } catch (Exception ex) {
            Log.e(TAG, "writeEqBands failed: " + ex);
            return false;
        }
    }
}
