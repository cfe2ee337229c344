// Stands in for com.jieli.bluetooth.interfaces.bluetooth.IBluetoothProxy of the vendor Bluetooth SDK (not served): the raw byte channel to a device.
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;

public interface IBluetoothProxy {
    boolean sendDataToDevice(BluetoothDevice device, byte[] data);
}
