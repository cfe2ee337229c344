/*
 * Pairs a DeviceSide with a UiInfo for one key-setting entry. Both fields stay null until set.
 */
package com.selviro.velbevan.data;

public class KeySettingItem {
    private DeviceSide deviceSide;
    private UiInfo uiInfo;

    public DeviceSide getDeviceSide() {
        return deviceSide;
    }

    public UiInfo getUiInfo() {
        return uiInfo;
    }

    public void setDeviceSide(DeviceSide deviceSide) {
        this.deviceSide = deviceSide;
    }

    public void setUiInfo(UiInfo uiInfo) {
        this.uiInfo = uiInfo;
    }
}
