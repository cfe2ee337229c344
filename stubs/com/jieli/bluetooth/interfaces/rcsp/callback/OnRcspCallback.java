// Stands in for com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspCallback of the vendor Bluetooth SDK (not served): RCSP link events; every event has an empty default.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;

public abstract class OnRcspCallback {
    public void onRcspInit(BluetoothDevice device, int code) {
    }

    public void onConnectStateChange(BluetoothDevice device, int status) {
    }

    public void onRcspCommand(BluetoothDevice device, CommandBase command) {
    }

    public void onRcspDataCmd(BluetoothDevice device, CommandBase command) {
    }

    public void onRcspError(BluetoothDevice device, BaseError error) {
    }

    public void onSwitchConnectedDevice(BluetoothDevice device) {
    }
}
