/*
 * Delivers a CommandBase for a device to BTRcspEventCallbackManager, choosing by the type code
 * between the device-command dispatch for type 0 and the device-response dispatch for every other
 * type.
 */
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.CommandBase;

public final class CommandEventHandler implements BTRcspEventCallbackManager.EventHandler {
    public final int type;
    public final BluetoothDevice device;
    public final CommandBase command;

    public CommandEventHandler(BluetoothDevice device, CommandBase command, int type) {
        this.type = type;
        this.device = device;
        this.command = command;
    }

    @Override
    public final void onHandle(BTRcspEventCallback callback) {
        switch (type) {
            // A switch matches cases regardless of their order, so writing default first does not
            // shadow case 0.
            default:
                BTRcspEventCallbackManager.dispatchDeviceResponse(device, command, callback);
                return;
            case 0:
                BTRcspEventCallbackManager.dispatchDeviceCommand(device, command, callback);
                return;
        }
    }

}
