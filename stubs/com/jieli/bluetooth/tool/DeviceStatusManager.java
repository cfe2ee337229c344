// Stands in for com.jieli.bluetooth.tool.DeviceStatusManager of the vendor Bluetooth SDK (not served): per-device MTU and work-state bits (bit 1 = a file transfer is running).
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.standin.StandInEarphone;

import java.util.HashMap;
import java.util.Map;

public class DeviceStatusManager {
    public static final int DEFAULT_MTU = 512;
    private static volatile DeviceStatusManager instance;
    private final Map<String, Integer> workStates = new HashMap<>();
    private final Map<String, Integer> mtus = new HashMap<>();

    public static DeviceStatusManager getInstance() {
        if (instance == null) {
            synchronized (DeviceStatusManager.class) {
                if (instance == null) instance = new DeviceStatusManager();
            }
        }
        return instance;
    }

    private static String key(BluetoothDevice device) {
        return device == null ? "" : device.getAddress();
    }

    public synchronized int getWorkState(BluetoothDevice device) {
        Integer state = workStates.get(key(device));
        return state == null ? 0 : state;
    }

    public synchronized void updateWorkState(BluetoothDevice device, int workState) {
        workStates.put(key(device), workState);
    }

    /** Forgets what is kept for the device (work state, MTU). */
    public synchronized void removeDeviceStatus(BluetoothDevice device) {
        workStates.remove(key(device));
        mtus.remove(key(device));
    }

    public synchronized void updateMtu(BluetoothDevice device, int mtu) {
        mtus.put(key(device), mtu);
    }

    public synchronized int getMaxCommunicationMtu(BluetoothDevice device) {
        Integer mtu = mtus.get(key(device));
        return mtu == null ? DEFAULT_MTU : mtu;
    }

    /** What the device reported about itself, or null when no device answers at its address. */
    public DeviceInfo getDeviceInfo(BluetoothDevice device) {
        StandInEarphone earphone = StandInEarphone.find(device);
        return earphone == null ? null : earphone.getDeviceInfo();
    }

    public int getMaxReceiveMtu(BluetoothDevice device) {
        return getMaxCommunicationMtu(device);
    }
}
