// Stands in for com.jieli.bluetooth.interfaces.rcsp.callback.OnFlowStateCallback of the vendor Bluetooth SDK (not served): progress of a multi-step transfer.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

public interface OnFlowStateCallback<T> {
    void onStart(BluetoothDevice device);

    void onProgress(BluetoothDevice device, int progress);

    void onStop(BluetoothDevice device, T result);

    void onError(BluetoothDevice device, int code, String message);
}
