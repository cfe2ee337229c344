// Stands in for com.jieli.bluetooth.interfaces.bluetooth.OnBtSppListener of the vendor Bluetooth SDK (not served): SPP link events
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;
import java.util.UUID;

public interface OnBtSppListener {
    void onSppConnection(BluetoothDevice device, int status);
    void onSppDataNotify(BluetoothDevice device, UUID uuid, byte[] data);
    void onSwitchSppDevice(BluetoothDevice device);
}
