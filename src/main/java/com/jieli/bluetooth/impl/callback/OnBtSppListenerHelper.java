/*
 * Sends SPP connection changes, received SPP data and SPP device switches on to every registered
 * OnBtSppListener, from a single OnBtSppListener entry point.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.bluetooth.OnBtSppListener;

import java.util.UUID;

import dispatch.SppDataCallback;

public class OnBtSppListenerHelper extends BaseCbManager<OnBtSppListener> implements OnBtSppListener {

    public static void notifySppConnection(BluetoothDevice device, int status, OnBtSppListener l) {
        l.onSppConnection(device, status);
    }

    public static void notifySppDataNotify(BluetoothDevice device, UUID uuid, byte[] data, OnBtSppListener l) {
        l.onSppDataNotify(device, uuid, data);
    }

    public static void notifySwitchSppDevice(BluetoothDevice device, OnBtSppListener l) {
        l.onSwitchSppDevice(device);
    }

    @Override
    public void onSppConnection(BluetoothDevice device, int status) {
        // Code 6 routes DeviceEventCallback to notifySppConnection.
        callbackEvent(new DeviceEventCallback(device, status, 6));
    }

    @Override
    public void onSppDataNotify(BluetoothDevice device, UUID uuid, byte[] data) {
        // Off the main thread this dispatch is posted to the main looper, so listeners get the
        // data only after this method has already returned.
        callbackEvent(new SppDataCallback(device, uuid, data, 5));
    }

    @Override
    public void onSwitchSppDevice(BluetoothDevice device) {
        callbackEvent(new DeviceListenerDispatcher(device, 1));
    }
}
