// Stands in for com.jieli.bluetooth.interfaces.bluetooth.BluetoothCallbackImpl of the vendor Bluetooth SDK (not served): an IBluetoothCallback whose events all do nothing, for listeners that override a few.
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

public class BluetoothCallbackImpl implements IBluetoothCallback {
    @Override
    public void onAdapterStatus(boolean isBluetoothOn, boolean isBleOn) {
    }

    @Override
    public void onDiscoveryStatus(boolean isBle, boolean isScanning) {
    }

    @Override
    public void onDiscovery(BluetoothDevice device, BleScanMessage scanMessage) {
    }

    @Override
    public void onShowDialog(BluetoothDevice device, BleScanMessage scanMessage) {
    }

    @Override
    public void onBleConnection(BluetoothDevice device, int status) {
    }

    @Override
    public void onConnection(BluetoothDevice device, int status) {
    }

    @Override
    public void onA2dpStatus(BluetoothDevice device, int status) {
    }

    @Override
    public void onHfpStatus(BluetoothDevice device, int status) {
    }

    @Override
    public void onSppStatus(BluetoothDevice device, int status) {
    }

    @Override
    public void onBondStatus(BluetoothDevice device, int status) {
    }

    @Override
    public void onSwitchStatus(BluetoothDevice device, int status) {
    }

    @Override
    public void onMtuChanged(BluetoothDevice device, int mtu) {
    }

    @Override
    public void onDeviceCommand(BluetoothDevice device, CommandBase command) {
    }

    @Override
    public void onDeviceResponse(BluetoothDevice device, CommandBase command) {
    }

    @Override
    public void onFoundDevice(BluetoothDevice device) {
    }

    @Override
    public void onSwitchConnectedDevice(BluetoothDevice device) {
    }

    @Override
    public void onDeviceVadEnd(BluetoothDevice device) {
    }

    @Override
    public void onDeviceData(BluetoothDevice device, byte[] data) {
    }

    @Override
    public void onDeviceVoiceData(BluetoothDevice device, byte[] data) {
    }

    @Override
    public void onDeviceVoiceData(BluetoothDevice device, VoiceData data) {
    }

    @Override
    public void onSppData(BluetoothDevice device, byte[] data) {
    }

    @Override
    public void onBleDataNotification(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] data) {
    }

    @Override
    public void onBleWriteStatus(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] data, int status) {
    }

    @Override
    public void onBleNotificationStatus(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, boolean enabled) {
    }

    @Override
    public void onBleDataBlockChanged(BluetoothDevice device, int block, int status) {
    }

    @Override
    public void onBleServices(BluetoothDevice device, int status, List<?> services) {
    }

    @Override
    public void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status) {
    }

    @Override
    public void onBtDeviceUuids(BluetoothDevice device, ParcelUuid[] uuids) {
    }

    @Override
    public void onError(BaseError error) {
    }
}
