package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the USB-C earphone (no hardware on the host) at the far end of every
 * UsbDeviceConnection, in place of Robolectric's ShadowUsbDeviceConnection, which only pipes bytes
 * out and answers nothing. The earphone offers one HID interface with an interrupt IN and OUT
 * endpoint and speaks the register protocol of the app's UsbHidEqManager (com.bumptech.glide.l_2):
 * a 64-byte report [id, 'R'|'W'|'S', index lo, hi, value 4 bytes LE]; it answers each with the
 * command, index, the register's value and status 0. It keeps its registers (factory state: every
 * EQ slot flat, 0 dB / 20,100,1k,10k,20k Hz / Q 0.70; the product name at 64..71) and logs what it
 * was sent in {@link #received}. A save ('S') re-enumerates it as the real one does: it drops off
 * the bus 0.2 s later and comes back a second after that, with the system's detach/attach broadcasts.
 * <p>
 * {@link Manager} extends Robolectric's ShadowUsbManager with the system's permission prompt: a
 * requestPermission waits for {@link #answerPermission}, which sends the app's PendingIntent as the
 * system does. Both are registered in robolectric.properties.
 */
@Implements(UsbDeviceConnection.class)
public class ShadowUsbEarphone {

    /** Commands in the order received, e.g. "R 16", "W 16 20", "S". */
    public static final List<String> received = new ArrayList<>();
    /**
     * Index to value. For each slot and band: slot*16 + band*3 is the gain, +1 the frequency in
     * Hz, +2 the Q times 100. Slot 1, band 2 is 22 = 0, 23 = 1000, 24 = 70.
     */
    public static final Map<Integer, Integer> registers = new HashMap<>();
    /** The plugged-in earphone, or null. */
    public static UsbDevice device;
    /**
     * Kept apart from device, which unplug clears, so a save can attach the same device again.
     */
    private static UsbDevice lastPlugged;
    private static PendingIntent permissionAnswer;
    private static UsbDevice permissionAsked;

    private byte[] reply;

    /** A fresh earphone (factory registers) on the bus; permission as given. */
    public static UsbDevice plugIn(int vid, int pid, String name, boolean permission) {
        // All state is static, so a fresh plug-in drops the last test's log, registers and pending
        // prompt.
        received.clear();
        registers.clear();
        permissionAnswer = null;
        for (int slot = 0; slot < 4; slot++) {
            int[] freqs = {20, 100, 1000, 10000, 20000};
            for (int band = 0; band < 5; band++) {
                registers.put(slot * 16 + band * 3, 0);
                registers.put(slot * 16 + band * 3 + 1, freqs[band]);
                registers.put(slot * 16 + band * 3 + 2, 70);
            }
        }
        UsbInterface hid = new UsbInterface(0, 0, "HID", UsbConstants.USB_CLASS_HID, 0, 0);
        // 0x81 has the direction bit set and is the IN endpoint; 0x01 is OUT. Both carry 64-byte
        // packets.
        hid.setEndpoints(new UsbEndpoint[] {
                new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_INT, 64, 1),
                new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_INT, 64, 1)});
        UsbConfiguration config = new UsbConfiguration(1, "", 0x80, 50);
        config.setInterfaces(new UsbInterface[] {hid});
        lastPlugged = new UsbDevice.Builder("/dev/bus/usb/001/002", vid, pid, 0, 0, 0, "Selviro", name, "1.0",
                new UsbConfiguration[] {config}, "SN1", true, true, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "SN1";
                    }
                });
        attach(lastPlugged);
        if (permission) {
            // Granted after attaching, so the attach broadcast goes out before the permission
            // exists.
            manager().grant(lastPlugged);
        }
        return lastPlugged;
    }

    /** Pulled out: off the bus, with the system's detach broadcast. */
    public static void unplug() {
        // Captured before device is cleared, so the detach broadcast carries the device.
        UsbDevice gone = device;
        manager().removeUsbDevice(gone);
        device = null;
        context().sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, gone));
    }

    /** The user's answer to the system's permission prompt the app asked for. */
    public static void answerPermission(boolean granted) {
        if (granted) {
            manager().grant(permissionAsked);
        }
        Intent answer = new Intent().putExtra(UsbManager.EXTRA_DEVICE, permissionAsked)
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, granted);
        try {
            // Needs a request first (see permissionAsked()); with none pending this throws
            // NullPointerException.
            permissionAnswer.send(context(), 0, answer);
        } catch (PendingIntent.CanceledException e) {
            // A cancelled PendingIntent fails the test.
            throw new AssertionError(e);
        }
        permissionAnswer = null;
    }

    /** Whether the app has asked for permission and awaits the answer. */
    public static boolean permissionAsked() {
        return permissionAnswer != null;
    }

    private static void attach(UsbDevice d) {
        device = d;
        manager().addOrUpdateUsbDevice(d, false);
        context().sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, d));
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static Manager manager() {
        return (Manager) shadowOf((UsbManager) context().getSystemService(Context.USB_SERVICE));
    }

    @Implementation
    protected boolean claimInterface(UsbInterface intf, boolean force) {
        // Claiming fails once the earphone is off the bus.
        return device != null;
    }

    @Implementation
    protected boolean releaseInterface(UsbInterface intf) {
        return true;
    }

    @Implementation
    protected void close() {
    }

    @Implementation
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
        // Every transfer fails with -1 while unplugged.
        if (device == null) {
            return -1;
        }
        // An OUT transfer stages the one reply the next IN read returns, and reports the whole
        // length as sent.
        if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
            reply = answer(buffer);
            return length;
        }
        // An IN read with no request before it has nothing to read. A reply is read only once.
        if (reply == null) {
            return -1;
        }
        System.arraycopy(reply, 0, buffer, 0, Math.min(length, reply.length));
        reply = null;
        return Math.min(length, 64);
    }

    private static byte[] answer(byte[] request) {
        byte cmd = request[1];
        // The index is 16-bit little-endian in bytes 2-3, and the value 32-bit little-endian in
        // bytes 4-7. Bytes 14 00 00 00 give 20.
        int index = (request[2] & 0xff) | (request[3] & 0xff) << 8;
        int value = (request[4] & 0xff) | (request[5] & 0xff) << 8 | (request[6] & 0xff) << 16 | (request[7] & 0xff) << 24;
        byte[] out = new byte[64];
        // Echoes the id, command and index.
        System.arraycopy(request, 0, out, 0, 4);
        if (cmd == 'W') {
            registers.put(index, value);
            received.add("W " + index + " " + value);
        } else if (cmd == 'R') {
            received.add("R " + index);
        } else if (cmd == 'S') {
            received.add("S");
            Handler main = new Handler(Looper.getMainLooper());
            // Both steps run on the main looper's clock. A test has to advance it 0.2 s to see the
            // detach and 1.2 s to see the attach again.
            main.postDelayed(ShadowUsbEarphone::unplug, 200);
            main.postDelayed(() -> attach(lastPlugged), 1200);
        } else {
            // An unknown command gets status 1 in byte 8 and is not logged.
            out[8] = 1;
        }
        // Read after any write, so a 'W' echoes the new value. An index that was never set answers
        // 0.
        int v = registers.getOrDefault(index, 0);
        out[4] = (byte) v;
        out[5] = (byte) (v >> 8);
        out[6] = (byte) (v >> 16);
        out[7] = (byte) (v >> 24);
        return out;
    }

    /** The system's USB service with its permission prompt. */
    @Implements(UsbManager.class)
    public static class Manager extends ShadowUsbManager {
        @Implementation
        protected void requestPermission(UsbDevice d, PendingIntent pi) {
            // Only the latest request is kept. Nothing is sent until answerPermission.
            permissionAsked = d;
            permissionAnswer = pi;
        }

        void grant(UsbDevice d) {
            grantPermission(d);
        }
    }
}
