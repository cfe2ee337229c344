/*
 * Pairs a device with one boolean and forwards them to BTRcspEventCallbackManager: type 0 calls
 * the TWS status-change dispatch, any other type the AUX status-change dispatch.
 */
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

public final class FlagEventHandler implements BTRcspEventCallbackManager.EventHandler {
    public final int type;
    public final BluetoothDevice device;
    public final boolean flag;

    public FlagEventHandler(BluetoothDevice device, int type, boolean flag) {
        this.type = type;
        this.device = device;
        this.flag = flag;
    }

    @Override
    public final void onHandle(BTRcspEventCallback callback) {
        switch (type) {
            // Default comes first in the source but is taken only when type is not 0.
            default:
                BTRcspEventCallbackManager.dispatchAuxStatusChange(device, flag, callback);
                return;
            case 0:
                BTRcspEventCallbackManager.dispatchTwsStatusChange(device, flag, callback);
                return;
        }
    }

}
