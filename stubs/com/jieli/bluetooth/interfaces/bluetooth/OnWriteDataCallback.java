// Stands in for com.jieli.bluetooth.interfaces.bluetooth.OnWriteDataCallback of the vendor Bluetooth SDK (not served): the result of one BLE characteristic write.
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

public interface OnWriteDataCallback {
    void onBleResult(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, boolean success, byte[] data);
}
