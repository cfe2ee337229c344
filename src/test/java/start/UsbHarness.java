package start;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

import java.util.HashMap;
import java.util.Map;

/**
 * A USB earphone with the HID EQ interface the USB screens talk to (com.bumptech.glide.l_2):
 * plugged into the phone with the app's permission, one HID interface with an interrupt IN and OUT
 * endpoint. It answers each 64-byte request report (byte 1 'R' read, 'W' write, 'S' save; bytes
 * 2..3 the register index, 4..7 the value, little-endian) with the command, the index, the
 * register's value and status 0. Tests that use it take
 * {@code @Config(shadows = UsbHarness.HidConnection.class)}, so the connection the app opens
 * reaches this earphone.
 */
public final class UsbHarness {

    /** The earphone's registers (one never written reads 0). */
    public static final Map<Integer, Integer> registers = new HashMap<>();
    /** How many times the earphone saved its registers to flash. */
    public static int saves;

    private UsbHarness() {
    }

    /** Plugs the earphone in with the given vendor and product id; its registers start empty. */
    public static UsbDevice attach(int vendorId, int productId) {
        registers.clear();
        saves = 0;
        UsbInterface hid = new UsbInterface(0, 0, "HID", UsbConstants.USB_CLASS_HID, 0, 0);
        hid.setEndpoints(new Parcelable[]{
                new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_INT, 64, 1),
                new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_INT, 64, 1)});
        UsbConfiguration configuration = new UsbConfiguration(1, "", 0, 50);
        configuration.setInterfaces(new Parcelable[]{hid});
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", vendorId, productId, 0, 0, 0,
                "Velbevan", "USB Earphone", "1.0", new UsbConfiguration[]{configuration}, null,
                true, true, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "0001";
                    }
                });
        UsbManager manager = RuntimeEnvironment.getApplication().getSystemService(UsbManager.class);
        shadowOf(manager).addOrUpdateUsbDevice(device, true);
        return device;
    }

    /** A connection to the earphone: a request report sent OUT is answered on the next IN read. */
    @Implements(UsbDeviceConnection.class)
    public static class HidConnection extends ShadowUsbDeviceConnection {
        private final byte[] answer = new byte[64];

        @Override
        @Implementation
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
            if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                System.arraycopy(answer, 0, buffer, offset, Math.min(length, answer.length));
                return length;
            }
            byte cmd = buffer[offset + 1];
            int index = (buffer[offset + 2] & 0xff) | (buffer[offset + 3] & 0xff) << 8;
            int value = 0;
            for (int i = 3; i >= 0; i--) {
                value = value << 8 | (buffer[offset + 4 + i] & 0xff);
            }
            if (cmd == 'W') {
                registers.put(index, value);
            } else if (cmd == 'S') {
                saves++;
            }
            value = registers.getOrDefault(index, 0);
            java.util.Arrays.fill(answer, (byte) 0);
            System.arraycopy(buffer, offset, answer, 0, 4);
            for (int i = 0; i < 4; i++) {
                answer[4 + i] = (byte) (value >> (8 * i));
            }
            return length;
        }

        @Override
        @Implementation
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
            return bulkTransfer(endpoint, buffer, 0, length, timeout);
        }
    }
}
