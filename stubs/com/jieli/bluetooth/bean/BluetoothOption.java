// Stands in for com.jieli.bluetooth.bean.BluetoothOption of the vendor Bluetooth SDK (not served): how the SDK connects (preferred link, device authentication, several devices at once).
package com.jieli.bluetooth.bean;

public class BluetoothOption {
    private int priority;
    private boolean useDeviceAuth;
    private boolean useMultiDevice;

    public static BluetoothOption createDefaultOption() {
        return new BluetoothOption();
    }

    public int getPriority() {
        return priority;
    }

    public BluetoothOption setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public boolean isUseDeviceAuth() {
        return useDeviceAuth;
    }

    public BluetoothOption setUseDeviceAuth(boolean useDeviceAuth) {
        this.useDeviceAuth = useDeviceAuth;
        return this;
    }

    public boolean isUseMultiDevice() {
        return useMultiDevice;
    }

    public BluetoothOption setUseMultiDevice(boolean useMultiDevice) {
        this.useMultiDevice = useMultiDevice;
        return this;
    }
}
