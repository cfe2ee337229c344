/*
 * Base for Bluetooth event observers. Every callback has an empty default, so a subclass overrides
 * only the events it needs, such as the scan state change sent by BluetoothManager.stopLeScan.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.selviro.velbevan.data.BleAdvMsg;

import app.model.BleScanState;

public abstract class BluetoothEventListener {
    public void onDeviceFound(BluetoothDevice device, int rssi) {}
    public void onAdvertisement(BluetoothDevice device, BleAdvMsg adv) {}
    public void onScanStateChanged(BleScanState newState) {}
    public void onAdapterStateChanged(int newState) {}
    public void onDeviceConnectionChanged(BluetoothDevice device, int state) {}
    public void onProfileStateChanged(BluetoothDevice device, int state) {}
}
