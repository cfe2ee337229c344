// Stands in for com.jieli.bluetooth.bean.data.ReceivedDataInfo of the vendor Bluetooth SDK (not served): bytes received from one device
package com.jieli.bluetooth.bean.data;

public class ReceivedDataInfo {
    private android.bluetooth.BluetoothDevice device;
    private byte[] data;

    public android.bluetooth.BluetoothDevice getDevice() {
        return device;
    }

    public ReceivedDataInfo setDevice(android.bluetooth.BluetoothDevice device) {
        this.device = device;
        return this;
    }

    public byte[] getData() {
        return data;
    }

    public ReceivedDataInfo setData(byte[] data) {
        this.data = data;
        return this;
    }

    @Override
    public String toString() {
        return "ReceivedDataInfo{" + "device=" + device + ", " + "data=" + data + "}";
    }
}
