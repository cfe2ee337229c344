package app.store;

import com.selviro.lib.util.SpUtil;

/**
 * Remembers the device the user connected to last, by its address, in the app's preferences.
 */
public final class DeviceStore {
    public static final DeviceStore instance = new DeviceStore();

    public static final String KEY_LAST_DEVICE = "last_device";

    /** Saves the address of the device that has just connected, replacing the one before. */
    public final void saveLastDevice(String mac) {
        // Only one address is kept: each call overwrites the value stored under KEY_LAST_DEVICE.
        SpUtil.getInstance().putString(KEY_LAST_DEVICE, mac);
    }
}
