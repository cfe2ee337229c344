/*
 * Device info callback whose behaviour depends on kind. Kind 0 treats target as a
 * DeviceCommManager and the argument as the MTU. Any other kind passes the argument, as a map, to
 * a KeySettingModelImpl.
 */
package app.bluetooth;

import com.galvozo.devicemanager.DeviceCommManager;
import com.selviro.lib.util.LogUtil;

import app.device.KeySettingModelImpl;

import java.util.Map;

public final class MtuInfoCallback implements DeviceCommManager.DeviceInfoCallback {

    public final Object target;
    public final int kind;

    public MtuInfoCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onReceiveInfo(Object arg) {
        switch (kind) {
            case 0:
                DeviceCommManager commManager = (DeviceCommManager) target;
                Integer mtu = (Integer) arg;
                // A null MTU leaves the callback registered and the packet size unchanged.
                if (mtu != null) {
                    LogUtil.info("DeviceManager", "MTU = " + mtu);
                    // (byte) -1 equals the 255 used in DeviceConnectionCallback, so the MTU
                    // handler runs for one reply only.
                    commManager.unregisterDeviceInfoCallback((byte) -1);
                    commManager.setMaxPacketSize(mtu);
                }
                break;
            default:
                Map settings = (Map) arg;
                ((KeySettingModelImpl) target).applyKeySettings(settings);
                break;
        }
    }
}
