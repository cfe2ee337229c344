// Stands in for com.jieli.bluetooth.interfaces.bluetooth.IBluetoothOperation of the vendor Bluetooth SDK (not served): the connection layer (scan, connect, link state).
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.BluetoothOption;

import java.util.List;

public interface IBluetoothOperation {
    BluetoothOption getBluetoothOption();

    boolean registerBluetoothCallback(IBluetoothCallback callback);

    boolean unregisterBluetoothCallback(IBluetoothCallback callback);

    boolean isScanning();

    int startBLEScan(long timeout);

    int startDeviceScan(long timeout);

    void stopBLEScan();

    void stopDeviceScan();

    boolean isConnecting();

    BluetoothDevice getConnectedDevice();

    List<BluetoothDevice> getConnectedDeviceList();

    boolean isConnectedDevice(BluetoothDevice device);

    boolean isConnectedBLEDevice(BluetoothDevice device);

    int isConnectedByProfile(BluetoothDevice device);

    int connectBtDevice(BluetoothDevice device);

    int connectBLEDevice(BluetoothDevice device);

    int connectSPPDevice(BluetoothDevice device);
}
