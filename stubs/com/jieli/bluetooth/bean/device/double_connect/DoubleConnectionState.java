// Stands in for com.jieli.bluetooth.bean.device.double_connect.DoubleConnectionState of the vendor Bluetooth SDK (not served): whether the earphone keeps two phones connected
package com.jieli.bluetooth.bean.device.double_connect;

public class DoubleConnectionState {
    private boolean on;
    private int version;

    public boolean isOn() {
        return on;
    }

    public DoubleConnectionState setOn(boolean on) {
        this.on = on;
        return this;
    }

    public int getVersion() {
        return version;
    }

    public DoubleConnectionState setVersion(int version) {
        this.version = version;
        return this;
    }

    @Override
    public String toString() {
        return "DoubleConnectionState{" + "on=" + on + ", " + "version=" + version + "}";
    }
}
