// Stands in for com.jieli.bluetooth.impl.BluetoothBle of the vendor Bluetooth SDK (not served): the BLE GATT link.
// The stand-in earphone is reached without GATT, so no timeout is ever posted to this handler: a(Message) reports every message as not handled.
// a(device, characteristic) records the characteristics whose notifications came up, per device address.
package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothDevice;
import android.os.Message;

import com.jieli.bluetooth.bean.ble.BleCharacteristic;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BluetoothBle {
    private final Map<String, Set<BleCharacteristic>> enabled = new HashMap<>();

    public boolean a(Message msg) {
        return false;
    }

    public synchronized void a(BluetoothDevice device, BleCharacteristic characteristic) {
        if (device == null || characteristic == null) return;
        enabled.computeIfAbsent(device.getAddress(), k -> new HashSet<>()).add(characteristic);
    }
}
