// Stands in for com.jieli.bluetooth.impl.BluetoothOperationImpl of the vendor Bluetooth SDK (not served): the connection manager over BLE and SPP.
// The stand-in posts no connection timeout to its handler, so a(operation, msg) reports every message as not handled;
// a BLE write result is passed to nobody, as the stand-in earphone is reached without GATT.
package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothDevice;
import android.os.Message;

import java.util.UUID;

public class BluetoothOperationImpl {

    public static boolean a(BluetoothOperationImpl operation, Message msg) {
        return false;
    }

    public static void a(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, boolean success, byte[] data) {
    }
}
