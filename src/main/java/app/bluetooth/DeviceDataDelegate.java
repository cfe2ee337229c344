/*
 * Connects raw link traffic to the comm manager. Incoming bytes go to handleData and are then
 * logged as hex, while outgoing writes are only logged.
 */
package app.bluetooth;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.models.ABDevice;
import com.selviro.lib.util.ByteUtil;
import com.selviro.lib.util.LogUtil;

public final class DeviceDataDelegate implements ABDevice.DataDelegate {

    public final DefaultDeviceCommManager commManager;

    public DeviceDataDelegate(DefaultDeviceCommManager commManager) {
        this.commManager = commManager;
    }

    public void onReceiveData(byte[] data) {
        // Data is handed over before logging, so the hex conversion does not delay handling.
        this.commManager.handleData(data);
        LogUtil.debug("DeviceManager", "onReceiveData " + ByteUtil.bytesToHexString(data));
    }

    public void onWriteData(byte[] data) {
        LogUtil.debug("DeviceManager", "onWriteData " + ByteUtil.bytesToHexString(data));
    }
}
