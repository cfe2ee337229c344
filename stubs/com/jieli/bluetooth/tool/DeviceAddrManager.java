// Stands in for com.jieli.bluetooth.tool.DeviceAddrManager of the vendor Bluetooth SDK (not served): the devices connected before (kept in memory), with the classic address that belongs to each BLE address.
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceAddrManager {
    private static volatile DeviceAddrManager instance;
    private final List<HistoryBluetoothDevice> history = new ArrayList<>();
    private final Map<String, String> edrAddrs = new HashMap<>();

    public static DeviceAddrManager getInstance() {
        if (instance == null) {
            synchronized (DeviceAddrManager.class) {
                if (instance == null) instance = new DeviceAddrManager();
            }
        }
        return instance;
    }

    public synchronized void addHistoryBluetoothDevice(HistoryBluetoothDevice device) {
        if (device == null || device.getAddress() == null) return;
        removeHistoryBluetoothDevice(device.getAddress());
        history.add(0, device);
    }

    public synchronized void removeHistoryBluetoothDevice(String address) {
        HistoryBluetoothDevice found = findHistory(address);
        if (found != null) history.remove(found);
        edrAddrs.remove(address);
    }

    public synchronized List<HistoryBluetoothDevice> getHistoryBtDeviceList() {
        return new ArrayList<>(history);
    }

    public synchronized HistoryBluetoothDevice findHistoryBluetoothDevice(BluetoothDevice device) {
        if (device == null) return null;
        HistoryBluetoothDevice found = findHistory(device.getAddress());
        if (found != null) return found;
        for (HistoryBluetoothDevice item : history) {
            if (device.getAddress().equalsIgnoreCase(edrAddrs.get(item.getAddress()))) return item;
        }
        return null;
    }

    public synchronized void updateDeviceAddr(String address, String edrAddr) {
        edrAddrs.put(address, edrAddr);
    }

    /** The classic (BR/EDR) address that belongs to the address, or null when none is known. */
    public synchronized String getDeviceAddr(String address) {
        return edrAddrs.get(address);
    }

    public synchronized boolean isMatchDevice(String address, String other) {
        if (address == null || other == null) return false;
        return address.equalsIgnoreCase(other) || other.equalsIgnoreCase(edrAddrs.get(address))
                || address.equalsIgnoreCase(edrAddrs.get(other));
    }

    private HistoryBluetoothDevice findHistory(String address) {
        for (HistoryBluetoothDevice item : history) {
            if (item.getAddress() != null && item.getAddress().equalsIgnoreCase(address)) return item;
        }
        return null;
    }
}
