// Stands in for com.jieli.bluetooth.interfaces.OnReconnectHistoryRecordListener of the vendor Bluetooth SDK (not served): outcome of reconnecting a remembered device.
package com.jieli.bluetooth.interfaces;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;

public interface OnReconnectHistoryRecordListener {
    void onSuccess(HistoryBluetoothDevice device);

    void onFailed(HistoryBluetoothDevice device, BaseError error);
}
