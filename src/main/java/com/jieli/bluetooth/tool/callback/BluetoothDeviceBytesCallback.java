/*
 * Keeps one device, one byte array and one operation code, all set at construction. When
 * onCallback receives a listener, it casts that listener and passes the device and bytes to one
 * static notifier. Codes 0 to 2 use BluetoothCallbackManager with an IBluetoothCallback, and every
 * other code uses BtManagerCallbackHelper with an IBluetoothEventListener.
 */
package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;

/**
 * Passes a device and its byte payload to the callback chosen by the operation code.
 */
public final class BluetoothDeviceBytesCallback implements CbBasicHelper.ICallbackHandler {
    public final int operation;
    public final BluetoothDevice device;
    public final byte[] payload;

    public BluetoothDeviceBytesCallback(BluetoothDevice device, int operation, byte[] payload) {
        this.operation = operation;
        this.device = device;
        this.payload = payload;
    }

    @Override
    public void onCallback(Object callback) {
        switch (operation) {
            case 0:
                BluetoothCallbackManager.forwardData(device, payload, (IBluetoothCallback) callback);
                break;
            case 1:
                BluetoothCallbackManager.relayData(device, payload, (IBluetoothCallback) callback);
                break;
            case 2:
                BluetoothCallbackManager.deliverData(device, payload, (IBluetoothCallback) callback);
                break;
            case 3:
                BtManagerCallbackHelper.notifyDeviceData(device, payload, (IBluetoothEventListener) callback);
                break;
            // Every code above 3 or below 0 ends up here, so the listener must be an
            // IBluetoothEventListener or the cast throws ClassCastException.
            default:
                BtManagerCallbackHelper.notifyDeviceVoiceData(device, payload, (IBluetoothEventListener) callback);
                break;
        }
    }
}
