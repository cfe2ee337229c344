// Stands in for com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback of the vendor Bluetooth SDK (not served): the result of one RCSP action.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;

public interface OnRcspActionCallback<T> {
    void onSuccess(BluetoothDevice device, T message);

    void onError(BluetoothDevice device, BaseError error);
}
