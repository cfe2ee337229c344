// Stands in for com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback of the vendor Bluetooth SDK (not served): every event of the Bluetooth connection layer.
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.ParcelUuid;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.VoiceData;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;

import java.util.List;
import java.util.UUID;

public interface IBluetoothCallback {
    void onAdapterStatus(boolean isBluetoothOn, boolean isBleOn);

    void onDiscoveryStatus(boolean isBle, boolean isScanning);

    void onDiscovery(BluetoothDevice device, BleScanMessage scanMessage);

    void onShowDialog(BluetoothDevice device, BleScanMessage scanMessage);

    void onBleConnection(BluetoothDevice device, int status);

    void onConnection(BluetoothDevice device, int status);

    void onA2dpStatus(BluetoothDevice device, int status);

    void onHfpStatus(BluetoothDevice device, int status);

    void onSppStatus(BluetoothDevice device, int status);

    void onBondStatus(BluetoothDevice device, int status);

    void onSwitchStatus(BluetoothDevice device, int status);

    void onMtuChanged(BluetoothDevice device, int mtu);

    void onDeviceCommand(BluetoothDevice device, CommandBase command);

    void onDeviceResponse(BluetoothDevice device, CommandBase command);

    void onFoundDevice(BluetoothDevice device);

    void onSwitchConnectedDevice(BluetoothDevice device);

    void onDeviceVadEnd(BluetoothDevice device);

    void onDeviceData(BluetoothDevice device, byte[] data);

    void onDeviceVoiceData(BluetoothDevice device, byte[] data);

    void onDeviceVoiceData(BluetoothDevice device, VoiceData data);

    void onSppData(BluetoothDevice device, byte[] data);

    void onBleDataNotification(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] data);

    void onBleWriteStatus(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] data, int status);

    void onBleNotificationStatus(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, boolean enabled);

    void onBleDataBlockChanged(BluetoothDevice device, int block, int status);

    void onBleServices(BluetoothDevice device, int status, List<?> services);

    void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status);

    void onBtDeviceUuids(BluetoothDevice device, ParcelUuid[] uuids);

    void onError(BaseError error);
}
