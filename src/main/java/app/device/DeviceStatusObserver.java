/*
 * Receives lifecycle Observer updates for a firmware-upgrade presenter and writes them into its
 * state; the observer type decides how the value is read. Type 0 expects an Integer firmware
 * version, turns it into a dotted string on the presenter's OtaInfo and hands that to the view if
 * one is attached. Every other type expects a DevicePower and copies the level and charging flag
 * for the left side, right side and case into the presenter's BatteryInfo.
 */
package app.device;

import androidx.lifecycle.Observer;

import com.galvozo.devicemanager.models.DevicePower;
import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.BatteryInfo;
import com.selviro.velbevan.data.response.OtaInfo;
import com.selviro.velbevan.ui.UiCallbackDispatcher;

public final class DeviceStatusObserver implements Observer {

    public final int type;
    public final FirmwareUpgradePresenter model;


    /**
     * @param model 模型实例
     * @param type 观察者类型
     */
    public DeviceStatusObserver(FirmwareUpgradePresenter model, int type) {
        this.type = type;
        this.model = model;
    }

    @Override
    public void onChanged(Object obj) {
        switch (type) {
            case 0 -> {
                // A value of any other type throws ClassCastException here, so type 0 must only
                // observe Integer sources.
                Integer version = (Integer) obj;
                LogUtil.info("BtUpgradeModelImpl", "firmware version = "+ version);
                if (version != null) {
                    // Bits 16-23, 8-15 and 0-7 give the three parts, and bits above 23 are
                    // ignored; for example 0x010203 becomes 1.2.3.
                    int major = (version >> 16) & 0xFF;
                    int minor = (version >> 8) & 0xFF;
                    int revision = version & 0xFF;
                    String versionStr = major + "." + minor + "." + revision;
                    OtaInfo otaInfo = model.otaInfo;
                    otaInfo.setVersion(versionStr);
                    UiCallbackDispatcher v = model.view;
                    if (v != null) {
                        v.onResult(otaInfo);
                    }
                }
            }
            default -> {
                DevicePower power = (DevicePower) obj;
                // Battery values are only stored here; no view callback is made for them.
                if (power != null) {
                    int leftPower = power.getLeftSidePower().getPowerLevel();
                    BatteryInfo batteryInfo = model.batteryInfo;
                    batteryInfo.setLeftBattery(leftPower);
                    batteryInfo.setLeftCharging(power.getLeftSidePower().isCharging());
                    int rightPower = power.getRightSidePower().getPowerLevel();
                    batteryInfo.setRightBattery(rightPower);
                    batteryInfo.setRightCharging(power.getRightSidePower().isCharging());
                    int casePower = power.getCasePower().getPowerLevel();
                    batteryInfo.setCaseBattery(casePower);
                    batteryInfo.setCaseCharging(power.getCasePower().isCharging());
                }
            }
        }
    }
}
