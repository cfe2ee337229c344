/*
 * Sends pairing events on to every registered OnBtDevicePairListener, from a single
 * OnBtDevicePairListener entry point. These cover adapter status, bond changes, device UUIDs and
 * pair errors, each going through callbackEvent.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtDevicePairListener;

public class OnBtDevicePairListenerHelper extends BaseCbManager<OnBtDevicePairListener> implements OnBtDevicePairListener {

    public static void notifyAdapterStatus(boolean on, boolean enable, OnBtDevicePairListener l) {
        l.onAdapterStatus(on, enable);
    }

    public static void notifyBtDeviceBond(BluetoothDevice device, int status, OnBtDevicePairListener l) {
        l.onBtDeviceBond(device, status);
    }

    public static void notifyDeviceUuids(BluetoothDevice device, ParcelUuid[] uuids, OnBtDevicePairListener l) {
        l.onDeviceUuids(device, uuids);
    }

    public static void notifyPairError(BluetoothDevice device, BaseError error, OnBtDevicePairListener l) {
        l.onPairError(device, error);
    }

    @Override
    public void onAdapterStatus(boolean on, boolean enable) {
        // Both flags travel into the dispatcher with type code 0. OnBtDiscoveryListenerHelper uses
        // the same dispatcher class with code 1 for discovery status.
        callbackEvent(new BooleanPairDispatcher(on, enable, 0));
    }

    @Override
    public void onBtDeviceBond(BluetoothDevice device, int status) {
        // Code 5 makes DeviceEventCallback call the static notifyBtDeviceBond, which invokes
        // onBtDeviceBond on each listener.
        callbackEvent(new DeviceEventCallback(device, status, 5));
    }

    @Override
    public void onDeviceUuids(BluetoothDevice device, ParcelUuid[] uuids) {
        // Code 1 selects the pair-listener branch of DeviceUuidsCallback; code 0 would cast the
        // listener to OnBrEdrListener instead.
        callbackEvent(new DeviceUuidsCallback(device, uuids, 1));
    }

    @Override
    public void onPairError(BluetoothDevice device, BaseError error) {
        callbackEvent(new DevicePairErrorDispatcher(device, error, 0));
    }
}
