// Stands in for com.jieli.bluetooth.bean.device.status.DevStorageInfo of the vendor Bluetooth SDK (not served): the storage (card, USB, flash) the device has
package com.jieli.bluetooth.bean.device.status;

public class DevStorageInfo {
    private boolean sdcardOnline;
    private boolean usbOnline;
    private boolean flashOnline;
    private boolean deviceOnline;

    public boolean isSdcardOnline() {
        return sdcardOnline;
    }

    public DevStorageInfo setSdcardOnline(boolean sdcardOnline) {
        this.sdcardOnline = sdcardOnline;
        return this;
    }

    public boolean isUsbOnline() {
        return usbOnline;
    }

    public DevStorageInfo setUsbOnline(boolean usbOnline) {
        this.usbOnline = usbOnline;
        return this;
    }

    public boolean isFlashOnline() {
        return flashOnline;
    }

    public DevStorageInfo setFlashOnline(boolean flashOnline) {
        this.flashOnline = flashOnline;
        return this;
    }

    public boolean isDeviceOnline() {
        return deviceOnline;
    }

    public DevStorageInfo setDeviceOnline(boolean deviceOnline) {
        this.deviceOnline = deviceOnline;
        return this;
    }

    @Override
    public String toString() {
        return "DevStorageInfo{" + "sdcardOnline=" + sdcardOnline + ", " + "usbOnline=" + usbOnline + ", " + "flashOnline=" + flashOnline + ", " + "deviceOnline=" + deviceOnline + "}";
    }
}
