// Stands in for com.jieli.bluetooth.interfaces.bluetooth.OnBrEdrListener of the vendor Bluetooth SDK (not served): classic BR/EDR profile events
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.ParcelUuid;

public interface OnBrEdrListener {
    void onA2dpStatus(BluetoothDevice device, int status);
    void onBrEdrConnection(BluetoothDevice device, int status);
    void onDeviceUuids(BluetoothDevice device, ParcelUuid[] uuids);
    void onEdrService(boolean register, int profile, BluetoothProfile bluetoothProfile);
    void onHfpStatus(BluetoothDevice device, int status);
}
