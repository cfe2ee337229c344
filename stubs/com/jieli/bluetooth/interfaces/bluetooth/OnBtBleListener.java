// Stands in for com.jieli.bluetooth.interfaces.bluetooth.OnBtBleListener of the vendor Bluetooth SDK (not served): BLE link and GATT events.
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.UUID;

public interface OnBtBleListener {
    void onBleConnection(BluetoothDevice device, int status);

    void onBleStatus(BluetoothDevice device, int status);

    void onSwitchBleDevice(BluetoothDevice device);

    void onBleDataBlockChanged(BluetoothDevice device, int block, int status);

    void onBleDataNotification(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] data);

    void onBleWriteStatus(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] data, int status);

    void onBleNotificationStatus(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, boolean enabled);

    void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status);

    void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

    void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

    void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status);

    void onServicesDiscovered(BluetoothGatt gatt, int status);

    void onReliableWriteCompleted(BluetoothGatt gatt, int status);

    void onMtuChanged(BluetoothGatt gatt, int mtu, int status);

    void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status);

    default void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }
}
