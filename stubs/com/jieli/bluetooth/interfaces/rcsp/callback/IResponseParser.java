// Stands in for com.jieli.bluetooth.interfaces.rcsp.callback.IResponseParser of the vendor Bluetooth SDK (not served): checks a reply (0 = usable) and turns it into a result.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.CommandBase;

public interface IResponseParser<T> {
    int hasResult(BluetoothDevice device, CommandBase command);

    T obtainResult(BluetoothDevice device, CommandBase command);
}
