// Stands in for com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener of the vendor Bluetooth SDK (not served): connection-level events of the Bluetooth manager
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.VoiceData;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;

public interface IBluetoothEventListener {
    void onA2dpStatus(BluetoothDevice device, int status);
    void onAdapterStatus(boolean z, boolean z2);
    void onBondStatus(BluetoothDevice device, int status);
    void onConnection(BluetoothDevice device, int status);
    void onDeviceCommand(BluetoothDevice device, CommandBase commandBase);
    void onDeviceData(BluetoothDevice device, byte[] bArr);
    void onDeviceResponse(BluetoothDevice device, CommandBase command);
    void onDeviceVadEnd(BluetoothDevice bluetoothDevice);
    void onDeviceVoiceData(BluetoothDevice bluetoothDevice, VoiceData voiceData);
    void onDeviceVoiceData(BluetoothDevice bluetoothDevice, byte[] bArr);
    void onDiscovery(BluetoothDevice bluetoothDevice);
    void onDiscovery(BluetoothDevice bluetoothDevice, BleScanMessage scanMessage);
    void onDiscoveryStatus(boolean z, boolean z2);
    void onError(BaseError baseError);
    void onHfpStatus(BluetoothDevice device, int status);
    void onShowDialog(BluetoothDevice bluetoothDevice, BleScanMessage scanMessage);
    void onSppStatus(BluetoothDevice device, int status);
    void onSwitchConnectedDevice(BluetoothDevice bluetoothDevice);
}
