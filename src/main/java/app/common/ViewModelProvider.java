package app.common;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.selviro.lib.util.LogUtil;

import app.bluetooth.DeviceManager;
import app.bluetooth.DeviceManagerHolder;
import app.device.ResultCallback;

/**
 * RCSP action results handed on to a ResultCallback, chosen by id:
 * 14 - DeviceSettingsModelJLImpl.requestSetting: the rename of the device (value is the new name);
 *      on success the name is stored for the current device and the callback gets TRUE, on error
 *      FALSE.
 */
public final class ViewModelProvider implements OnRcspActionCallback {
    public final Object owner;
    public final ResultCallback callback;
    public final Object value;
    public final int id;

    public ViewModelProvider(Object owner, ResultCallback callback, Object value, int id) {
        this.owner = owner;
        this.callback = callback;
        this.value = value;
        this.id = id;
    }

    @Override
    public void onSuccess(BluetoothDevice device, Object message) {
        switch (id) {
            case 14: {
                // For id 14, value must be a String, or the cast throws.
                String name = (String) value;
                LogUtil.info("DeviceSettingsModelJLImpl", "configDeviceName onSuccess " + name);
                DeviceManager manager = DeviceManagerHolder.INSTANCE;
                // A null device falls back to the manager's current address, so the name is stored
                // for the current device.
                manager.renameDevice(device != null ? device.getAddress() : manager.currentAddress, name);
                callback.onResult(Boolean.TRUE);
                return;
            }
            default:
                // Unknown ids throw, so every id that is created needs a case in both onSuccess
                // and onError.
                throw new IllegalStateException("ViewModelProvider: no case for id " + id);
        }
    }

    @Override
    public void onError(BluetoothDevice device, BaseError error) {
        switch (id) {
            case 14:
                // The error is only logged; the callback just gets FALSE, without the error.
                LogUtil.info("DeviceSettingsModelJLImpl", "configDeviceName onError " + error);
                callback.onResult(Boolean.FALSE);
                return;
            default:
                throw new IllegalStateException("ViewModelProvider: no case for id " + id);
        }
    }
}
