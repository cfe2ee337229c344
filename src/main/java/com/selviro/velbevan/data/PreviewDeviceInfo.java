/*
 * Bundles a device row with a separate battery info. The no-argument constructor leaves both null,
 * and this class never reads or syncs the row's own batteryInfo field.
 */
package com.selviro.velbevan.data;

public class PreviewDeviceInfo {
    private DeviceListItem deviceListItem;
    private BatteryInfo batteryInfo;

    public PreviewDeviceInfo() {

    }

    public PreviewDeviceInfo(DeviceListItem deviceListItem, BatteryInfo batteryInfo) {
        this.deviceListItem = deviceListItem;
        this.batteryInfo = batteryInfo;
    }

    public BatteryInfo getBatteryInfo() {
        return batteryInfo;
    }

    public DeviceListItem getDeviceListItem() {
        return deviceListItem;
    }

    public void setBatteryInfo(BatteryInfo batteryInfo) {
        this.batteryInfo = batteryInfo;
    }

    public void setDeviceListItem(DeviceListItem deviceListItem) {
        this.deviceListItem = deviceListItem;
    }
}
