// Stands in for com.jieli.bluetooth.interfaces.rcsp.callback.ITwsEventListener of the vendor Bluetooth SDK (not served): TWS and broadcast events
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;

public interface ITwsEventListener {
    void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg msg);
    void onDeviceRequestOp(BluetoothDevice bluetoothDevice, int i);
    void onDeviceSettingsInfo(BluetoothDevice device, int status, ADVInfoResponse response);
    void onTwsStatusChange(BluetoothDevice device, boolean z);
}
