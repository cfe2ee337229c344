/*
 * Routes five kinds of events by type: codes 0 to 3 treat the payload as a BluetoothDevice and
 * call the VAD-end, mandatory-upgrade, switch-connected-device or discovery-device dispatch, while
 * any other code treats it as a BaseError and calls the error dispatch.
 */
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;

public final class ErrorEventHandler implements BTRcspEventCallbackManager.EventHandler {
    public final int type;
    /**
     * Its expected class depends on type; a mismatch makes the cast in onHandle throw
     * ClassCastException, though a null payload passes any of these casts.
     */
    public final Object payload;

    public ErrorEventHandler(int type, Object o) {
        this.type = type;
        this.payload = o;
    }

    @Override
    public final void onHandle(BTRcspEventCallback callback) {
        switch (type) {
            case 3:
                BTRcspEventCallbackManager.dispatchDiscoveryDevice((BluetoothDevice) payload, callback);
                return;
            case 2:
                BTRcspEventCallbackManager.dispatchSwitchConnectedDevice((BluetoothDevice) payload, callback);
                return;
            case 1:
                BTRcspEventCallbackManager.dispatchMandatoryUpgrade((BluetoothDevice) payload, callback);
                return;
            case 0:
                BTRcspEventCallbackManager.dispatchDeviceVadEnd((BluetoothDevice) payload, callback);
                return;
            default:
                BTRcspEventCallbackManager.dispatchError((BaseError) payload, callback);
                return;
        }
    }

}
