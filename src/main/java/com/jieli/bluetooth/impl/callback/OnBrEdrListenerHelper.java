/*
 * Acts as a single OnBrEdrListener that sends each BR/EDR event on to every registered
 * OnBrEdrListener. Each interface method packs its arguments into a dispatcher and calls
 * callbackEvent. When the dispatcher runs, it calls back into the static notify methods here, each
 * of which makes the single call on one listener.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.ParcelUuid;

import com.jieli.bluetooth.interfaces.bluetooth.OnBrEdrListener;

public class OnBrEdrListenerHelper extends BaseCbManager<OnBrEdrListener> implements OnBrEdrListener {

    public static void notifyA2dpStatus(BluetoothDevice device, int status, OnBrEdrListener l) {
        l.onA2dpStatus(device, status);
    }

    public static void notifyBrEdrConnection(BluetoothDevice device, int status, OnBrEdrListener l) {
        l.onBrEdrConnection(device, status);
    }

    public static void notifyDeviceUuids(BluetoothDevice device, ParcelUuid[] uuids, OnBrEdrListener l) {
        l.onDeviceUuids(device, uuids);
    }

    public static void notifyHfpStatus(BluetoothDevice device, int status, OnBrEdrListener l) {
        l.onHfpStatus(device, status);
    }

    @Override
    public void onA2dpStatus(BluetoothDevice device, int status) {
        // Type 2 is the A2DP case in DeviceEventCallback; connection uses 0 and HFP uses 1.
        callbackEvent(new DeviceEventCallback(device, status, 2));
    }

    @Override
    public void onBrEdrConnection(BluetoothDevice device, int status) {
        callbackEvent(new DeviceEventCallback(device, status, 0));
    }

    @Override
    public void onDeviceUuids(BluetoothDevice device, ParcelUuid[] uuids) {
        callbackEvent(new DeviceUuidsCallback(device, uuids, 0));
    }

    @Override
    public void onEdrService(boolean register, int profile, BluetoothProfile bluetoothProfile) {
        // A lambda takes the place of a dispatcher here. It captures register, profile and
        // bluetoothProfile, so every listener gets the values of this call.
        callbackEvent(l -> l.onEdrService(register, profile, bluetoothProfile));
    }

    @Override
    public void onHfpStatus(BluetoothDevice device, int status) {
        callbackEvent(new DeviceEventCallback(device, status, 1));
    }
}
