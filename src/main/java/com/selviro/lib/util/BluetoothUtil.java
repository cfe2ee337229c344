/*
 * Wraps the default BluetoothAdapter in static helpers that give false, null or an empty list when
 * the device has no adapter, plus string formatters for logs. The connection checks build on each
 * other: getBondedDeviceList feeds getSystemConnectedBtDeviceList, which filters through the
 * reflective isConnected, and isConnectClassicBT searches that result by address.
 */
package com.selviro.lib.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Bluetooth helpers over the default adapter.
 */
public class BluetoothUtil {
    public static boolean isBluetoothEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A missing adapter counts as disabled instead of throwing.
        return adapter != null && adapter.isEnabled();
    }

    public static boolean isBluetoothAddress(String address) {
        return BluetoothAdapter.checkBluetoothAddress(address);
    }

    public static BluetoothDevice getRemoteDevice(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The address is checked first because getRemoteDevice throws IllegalArgumentException on
        // a malformed one; here that case yields null.
        if (adapter == null || !isBluetoothAddress(address)) {
            return null;
        }
        return adapter.getRemoteDevice(address);
    }

    public static BluetoothDevice getBluetoothDevice(String address) {
        // Same result as getRemoteDevice, with the same null cases.
        return getRemoteDevice(address);
    }

    public static List<BluetoothDevice> getBondedDeviceList() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        List<BluetoothDevice> list = new ArrayList<>();
        // The bonded set is added into a new list, so callers get a modifiable list, empty when
        // there is no adapter.
        if (adapter != null && adapter.getBondedDevices() != null) {
            list.addAll(adapter.getBondedDevices());
        }
        return list;
    }

    /**
     * Bonded devices that the system has a classic connection to.
     */
    public static List<BluetoothDevice> getSystemConnectedBtDeviceList() {
        List<BluetoothDevice> list = new ArrayList<>();
        for (BluetoothDevice device : getBondedDeviceList()) {
            if (isConnected(device)) {
                list.add(device);
            }
        }
        return list;
    }

    public static boolean isConnectClassicBT(String address) {
        for (BluetoothDevice device : getSystemConnectedBtDeviceList()) {
            // Plain String equals, so case must match too; a null address never matches.
            if (device.getAddress().equals(address)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isConnected(BluetoothDevice device) {
        try {
            // isConnected is reached by reflection; if the lookup or the call fails, the device
            // counts as not connected.
            Method method = BluetoothDevice.class.getMethod("isConnected");
            return (Boolean) method.invoke(device);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    public static boolean deviceEquals(BluetoothDevice a, BluetoothDevice b) {
        // Equal only when both are non-null and share an address; two nulls are not equal.
        return a != null && b != null && a.getAddress().equals(b.getAddress());
    }

    public static String printBtDeviceInfo(BluetoothDevice device) {
        if (device == null) {
            return "null";
        }
        String name;
        try {
            // getName can throw SecurityException without the Bluetooth connect permission; the
            // name then prints as null while address and type still show.
            name = device.getName();
        } catch (SecurityException e) {
            name = null;
        }
        return "BluetoothDevice{name=" + name + ", address=" + device.getAddress() + ", type=" + device.getType() + "}";
    }

    public static String printConnectionState(int state) {
        // Example: 2 prints connected(2); anything outside the four profile states prints
        // unknown(n).
        switch (state) {
            case BluetoothProfile.STATE_DISCONNECTED:
                return "disconnected(" + state + ")";
            case BluetoothProfile.STATE_CONNECTING:
                return "connecting(" + state + ")";
            case BluetoothProfile.STATE_CONNECTED:
                return "connected(" + state + ")";
            case BluetoothProfile.STATE_DISCONNECTING:
                return "disconnecting(" + state + ")";
            default:
                return "unknown(" + state + ")";
        }
    }

    public static String printResponseStatus(int status) {
        // Only 0 counts as success; -1 prints failed(-1).
        return status == 0 ? "success(0)" : "failed(" + status + ")";
    }
}
