/*
 * Completes a Bluetooth rename request. When the device answers, the new name is recorded for the
 * manager's current address and the caller gets TRUE. On timeout the caller gets FALSE and nothing
 * is renamed. The response object is never read.
 */
package app.device;

import app.bluetooth.DeviceManager;
import app.bluetooth.DeviceManagerHolder;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;

public final class BluetoothNameCallback implements DeviceCommManager.RequestCallback {

    public final String deviceName;
    public final ResultCallback callback;

    public BluetoothNameCallback(String deviceName, ResultCallback callback) {
        this.deviceName = deviceName;
        this.callback   = callback;
    }

    @Override
    public final void onComplete(Request request, Object response) {
        DeviceManager manager = DeviceManagerHolder.INSTANCE;
        manager.renameDevice(manager.currentAddress, deviceName);
        callback.onResult(Boolean.TRUE);
    }

    @Override
    public final void onTimeout(Request request) {
        callback.onResult(Boolean.FALSE);
    }
}
