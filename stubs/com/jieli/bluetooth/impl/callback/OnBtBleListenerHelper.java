// Stands in for com.jieli.bluetooth.impl.callback.OnBtBleListenerHelper of the vendor Bluetooth SDK (not served): the per-listener forwarders that the shared dispatcher classes call for OnBtBleListener listeners.
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.jieli.bluetooth.interfaces.bluetooth.OnBtBleListener;

import java.util.UUID;

public class OnBtBleListenerHelper {
    public static void notifyBleConnection(BluetoothDevice device, int status, OnBtBleListener l) {
        l.onBleConnection(device, status);
    }

    public static void notifyBleStatus(BluetoothDevice device, int status, OnBtBleListener l) {
        l.onBleStatus(device, status);
    }

    public static void notifyDevice(BluetoothDevice device, OnBtBleListener l) {
        l.onSwitchBleDevice(device);
    }

    public static void notifyDeviceState(BluetoothDevice device, int block, int status, OnBtBleListener l) {
        l.onBleDataBlockChanged(device, block, status);
    }

    public static void notifyData(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] data, OnBtBleListener l) {
        l.onBleDataNotification(device, serviceUuid, characteristicUuid, data);
    }

    public static void notifyDataResult(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] data, int status, OnBtBleListener l) {
        l.onBleWriteStatus(device, serviceUuid, characteristicUuid, data, status);
    }

    public static void notifyUuidFlag(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, boolean enabled, OnBtBleListener l) {
        l.onBleNotificationStatus(device, serviceUuid, characteristicUuid, enabled);
    }

    public static void notifyDescriptor(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status, OnBtBleListener l) {
        l.onDescriptorWrite(gatt, descriptor, status);
    }

    public static void notifyCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status, OnBtBleListener l) {
        l.onCharacteristicRead(gatt, characteristic, status);
    }

    public static void notifyCharacteristicUpdate(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status, OnBtBleListener l) {
        l.onCharacteristicWrite(gatt, characteristic, status);
    }

    public static void notifyGattParameters(BluetoothGatt gatt, int interval, int latency, int timeout, int status, OnBtBleListener l) {
        l.onConnectionUpdated(gatt, interval, latency, timeout, status);
    }

    public static void notifyGattValueUpdate(BluetoothGatt gatt, int status, OnBtBleListener l) {
        l.onServicesDiscovered(gatt, status);
    }

    public static void notifyGattValue(BluetoothGatt gatt, int status, OnBtBleListener l) {
        l.onReliableWriteCompleted(gatt, status);
    }

    public static void notifyGattValuesUpdate(BluetoothGatt gatt, int mtu, int status, OnBtBleListener l) {
        l.onMtuChanged(gatt, mtu, status);
    }

    public static void notifyGattValues(BluetoothGatt gatt, int rssi, int status, OnBtBleListener l) {
        l.onReadRemoteRssi(gatt, rssi, status);
    }

    public static void a(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, OnBtBleListener l) {
        l.onCharacteristicChanged(gatt, characteristic);
    }
}
