/*
 * Routes a raw byte payload from a device to BTRcspEventCallbackManager: type 0 goes to the
 * device-data dispatch, any other type to the device-voice-data dispatch, with the array passed on
 * as received.
 */
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

public final class BytesEventHandler implements BTRcspEventCallbackManager.EventHandler {
    public final int type;
    public final BluetoothDevice device;
    public final byte[] bytes;

    /**
     * Takes type as the second argument, unlike AlarmEventHandler and others that take it last.
     */
    public BytesEventHandler(BluetoothDevice device, int type, byte[] bs) {
        this.type = type;
        this.device = device;
        this.bytes = bs;
    }

    @Override
    public final void onHandle(BTRcspEventCallback callback) {
        switch (type) {
            default:
                BTRcspEventCallbackManager.dispatchDeviceVoiceData(device, bytes, callback);
                return;
            case  0:
                BTRcspEventCallbackManager.dispatchDeviceData(device, bytes, callback);
                return;
        }
    }

}
