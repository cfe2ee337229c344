/*
 * Forwards an integer value tied to a device to one of nine dispatch methods on
 * BTRcspEventCallbackManager, chosen by the type code: 0 A2DP status, 1 device mode, 2 bond
 * status, 3 phone call status, 4 connection, 5 SPP status, 6 HFP status, 7 peripherals mode, and
 * any other code the device request operation. The value is passed through untouched, so what it
 * means is left to whichever dispatch receives it.
 */
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

public final class IntEventHandler implements BTRcspEventCallbackManager.EventHandler {
    public final int type;
    public final BluetoothDevice device;
    public final int value;

    /**
     * Parameter order is device, value, type; swapping the two ints still compiles but routes the
     * event to the wrong dispatch.
     */
    public IntEventHandler(BluetoothDevice device, int value, int type) {
        this.type = type;
        this.device = device;
        this.value = value;
    }

    @Override
    public final void onHandle(BTRcspEventCallback callback) {
        switch (type) {
            case 6:
                BTRcspEventCallbackManager.dispatchHfpStatus(device, value, callback);
                return;
            case 0:
                BTRcspEventCallbackManager.dispatchA2dpStatus(device, value, callback);
                return;
            case 3:
                BTRcspEventCallbackManager.dispatchPhoneCallStatusChange(device, value, callback);
                return;
            case 4:
                BTRcspEventCallbackManager.dispatchConnection(device, value, callback);
                return;
            case 5:
                BTRcspEventCallbackManager.dispatchSppStatus(device, value, callback);
                return;
            case 2:
                BTRcspEventCallbackManager.dispatchBondStatus(device, value, callback);
                return;
            case 1:
                BTRcspEventCallbackManager.dispatchDeviceModeChange(device, value, callback);
                return;
            case 7:
                BTRcspEventCallbackManager.dispatchPeripheralsModeChange(device, value, callback);
                return;
            // For example, type 8 or -1 ends up here.
            default:
                BTRcspEventCallbackManager.dispatchDeviceRequestOp(device, value, callback);
                return;
        }
    }

}
