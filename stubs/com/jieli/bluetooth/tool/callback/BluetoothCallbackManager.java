// Stands in for com.jieli.bluetooth.tool.callback.BluetoothCallbackManager of the vendor Bluetooth SDK (not served): the per-listener forwarders that the shared dispatcher classes call for IBluetoothCallback listeners.
package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.ParcelUuid;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.VoiceData;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;

import java.util.List;
import java.util.UUID;

public class BluetoothCallbackManager {
    public static void notifyBleConnection(BluetoothDevice device, int status, IBluetoothCallback cb) {
        cb.onBleConnection(device, status);
    }

    public static void notifyConnection(BluetoothDevice device, int status, IBluetoothCallback cb) {
        cb.onConnection(device, status);
    }

    public static void notifyA2dpStatus(BluetoothDevice device, int status, IBluetoothCallback cb) {
        cb.onA2dpStatus(device, status);
    }

    public static void notifySppStatus(BluetoothDevice device, int status, IBluetoothCallback cb) {
        cb.onSppStatus(device, status);
    }

    public static void notifySwitchStatus(BluetoothDevice device, int status, IBluetoothCallback cb) {
        cb.onSwitchStatus(device, status);
    }

    public static void notifyHfpStatus(BluetoothDevice device, int status, IBluetoothCallback cb) {
        cb.onHfpStatus(device, status);
    }

    public static void notifyBondStatus(BluetoothDevice device, int status, IBluetoothCallback cb) {
        cb.onBondStatus(device, status);
    }

    public static void notifyMtuChanged(BluetoothDevice device, int mtu, IBluetoothCallback cb) {
        cb.onMtuChanged(device, mtu);
    }

    /** Adapter state: Bluetooth on, BLE on. */
    public static void notifyFlags(boolean first, boolean second, IBluetoothCallback cb) {
        cb.onAdapterStatus(first, second);
    }

    /** Discovery state: BLE scan, scanning. */
    public static void notifyFlagsUpdate(boolean first, boolean second, IBluetoothCallback cb) {
        cb.onDiscoveryStatus(first, second);
    }

    public static void notifyCommand(BluetoothDevice device, CommandBase command, IBluetoothCallback cb) {
        cb.onDeviceCommand(device, command);
    }

    public static void notifyCommandUpdate(BluetoothDevice device, CommandBase command, IBluetoothCallback cb) {
        cb.onDeviceResponse(device, command);
    }

    public static void notifyDevice(BluetoothDevice device, IBluetoothCallback cb) {
        cb.onDeviceVadEnd(device);
    }

    public static void notifyDeviceChange(BluetoothDevice device, IBluetoothCallback cb) {
        cb.onSwitchConnectedDevice(device);
    }

    public static void notifyDeviceUpdate(BluetoothDevice device, IBluetoothCallback cb) {
        cb.onFoundDevice(device);
    }

    public static void notifyScanMessage(BluetoothDevice device, BleScanMessage message, IBluetoothCallback cb) {
        cb.onDiscovery(device, message);
    }

    public static void notifyScanMessageUpdate(BluetoothDevice device, BleScanMessage message, IBluetoothCallback cb) {
        cb.onShowDialog(device, message);
    }

    public static void notifyDeviceState(BluetoothDevice device, int block, int status, IBluetoothCallback cb) {
        cb.onBleDataBlockChanged(device, block, status);
    }

    public static void notifyData(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] data, IBluetoothCallback cb) {
        cb.onBleDataNotification(device, serviceUuid, characteristicUuid, data);
    }

    public static void notifyDataResult(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] data, int status, IBluetoothCallback cb) {
        cb.onBleWriteStatus(device, serviceUuid, characteristicUuid, data, status);
    }

    public static void notifyUuidFlag(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, boolean enabled, IBluetoothCallback cb) {
        cb.onBleNotificationStatus(device, serviceUuid, characteristicUuid, enabled);
    }

    public static void notifyDeviceUuids(BluetoothDevice device, ParcelUuid[] uuids, IBluetoothCallback cb) {
        cb.onBtDeviceUuids(device, uuids);
    }

    public static void notifyValueList(BluetoothDevice device, int status, List<?> services, IBluetoothCallback cb) {
        cb.onBleServices(device, status, services);
    }

    public static void notifyError(BaseError error, IBluetoothCallback cb) {
        cb.onError(error);
    }

    public static void notifyGattParameters(BluetoothGatt gatt, int interval, int latency, int timeout, int status, IBluetoothCallback cb) {
        cb.onConnectionUpdated(gatt, interval, latency, timeout, status);
    }

    public static void notifyDeviceVoice(BluetoothDevice device, VoiceData data, IBluetoothCallback cb) {
        cb.onDeviceVoiceData(device, data);
    }

    public static void forwardData(BluetoothDevice device, byte[] data, IBluetoothCallback cb) {
        cb.onDeviceData(device, data);
    }

    public static void relayData(BluetoothDevice device, byte[] data, IBluetoothCallback cb) {
        cb.onDeviceVoiceData(device, data);
    }

    public static void deliverData(BluetoothDevice device, byte[] data, IBluetoothCallback cb) {
        cb.onSppData(device, data);
    }
}
