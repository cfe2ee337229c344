// Stands in for com.jieli.bluetooth.interfaces.bluetooth.OnBtDevicePairListener of the vendor Bluetooth SDK (not served): pairing events
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;
import com.jieli.bluetooth.bean.base.BaseError;

public interface OnBtDevicePairListener {
    void onAdapterStatus(boolean on, boolean enable);
    void onBtDeviceBond(BluetoothDevice device, int status);
    void onDeviceUuids(BluetoothDevice device, ParcelUuid[] uuids);
    void onPairError(BluetoothDevice device, BaseError error);
}
