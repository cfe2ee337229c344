// Stands in for com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback of the vendor Bluetooth SDK (not served): the reply, or the failure, of one RCSP command.
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;

public interface RcspCommandCallback {
    void onCommandResponse(BluetoothDevice device, CommandBase command);

    void onErrCode(BluetoothDevice device, BaseError error);
}
