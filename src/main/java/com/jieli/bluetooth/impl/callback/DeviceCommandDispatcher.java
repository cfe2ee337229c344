/*
 * Bundles a device and a command with an operation code so that a callback manager can later
 * deliver them to a listener without knowing which notification is meant. onCallback switches on
 * the code, casts the listener to the matching interface and passes device and command on as
 * stored; a listener of the wrong type for the code makes the cast throw ClassCastException.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspCallback;
import com.jieli.bluetooth.tool.callback.BluetoothCallbackManager;
import com.jieli.bluetooth.tool.callback.BtManagerCallbackHelper;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;

/**
 * 按操作码将设备命令分发给对应的监听器
 */
public final class DeviceCommandDispatcher implements BaseCbManager.CallbackImpl, CbBasicHelper.ICallbackHandler {
    /**
     * Codes 0 and 1 go to OnRcspCallback, 2 and 3 to IBluetoothCallback, 4 to
     * notifyDeviceResponse, and any other value to notifyDeviceCommand on IBluetoothEventListener.
     */
    public final int opCode;

    public final BluetoothDevice device;
    public final CommandBase command;

    public DeviceCommandDispatcher(BluetoothDevice device, CommandBase command, int opCode) {
        this.opCode = opCode;
        this.device = device;
        this.command = command;
    }

    @Override
    public final void onCallback(Object callback) {
        switch (opCode) {
            case 0: OnRcspCallbackManager.notifyRcspDataCmd(device, command, (OnRcspCallback) callback); break;
            case 1: OnRcspCallbackManager.notifyRcspCommand(device, command, (OnRcspCallback) callback); break;
            case 2: BluetoothCallbackManager.notifyCommand(device, command, (IBluetoothCallback) callback); break;
            case 3: BluetoothCallbackManager.notifyCommandUpdate(device, command, (IBluetoothCallback) callback); break;
            case 4: BtManagerCallbackHelper.notifyDeviceResponse(device, command, (IBluetoothEventListener) callback); break;
            default: BtManagerCallbackHelper.notifyDeviceCommand(device, command, (IBluetoothEventListener) callback);
        }
    }
}
