/*
 * Turns each IBluetoothEventListener call it receives into a small dispatcher object and hands
 * that object to postCbEvent, inherited from CbBasicHelper, which is built with the Handler given
 * to the constructor. Each dispatcher records the call's arguments plus an integer tag, and within
 * one dispatcher class only the tag tells events apart. The static notify methods each forward one
 * event straight to one listener; BtCallbackEvent calls notifyDeviceVoice when its type is not 0.
 * Because the helper is itself an IBluetoothEventListener, it can sit wherever a single listener
 * is expected, in front of the listeners its base class holds.
 */
package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.VoiceData;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.impl.callback.BooleanPairDispatcher;
import com.jieli.bluetooth.impl.callback.DeviceCommandDispatcher;
import com.jieli.bluetooth.impl.callback.DeviceListenerDispatcher;
import com.jieli.bluetooth.impl.callback.DeviceScanDispatcher;
import com.jieli.bluetooth.impl.callback.ErrorDispatcher;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;

public class BtManagerCallbackHelper extends CbBasicHelper<IBluetoothEventListener> implements IBluetoothEventListener {
    /**
     * The Handler goes straight to CbBasicHelper; this class keeps no fields of its own, so how
     * and where events are delivered is decided by the base.
     */
    public BtManagerCallbackHelper(Handler handler) {
        super(handler);
    }

    @Override
    public void onA2dpStatus(BluetoothDevice device, int status) {
        // DeviceEventCallback also carries HFP (17), connection (19), SPP (20) and bond (21) here,
        // and the RCSP and TWS helpers use 22 to 25, so tag 18 alone marks A2DP; a new event of
        // this class needs an unused value.
        postCbEvent(new com.jieli.bluetooth.impl.callback.DeviceEventCallback(device, status, 18));
    }

    @Override
    public void onAdapterStatus(boolean z, boolean z2) {
        // Tag 4 of BooleanPairDispatcher marks adapter status; onDiscoveryStatus sends its two
        // flags through the same class with tag 5.
        postCbEvent(new BooleanPairDispatcher(z, z2, 4));
    }

    @Override
    public void onBondStatus(BluetoothDevice device, int status) {
        postCbEvent(new com.jieli.bluetooth.impl.callback.DeviceEventCallback(device, status, 21));
    }

    @Override
    public void onConnection(BluetoothDevice device, int status) {
        postCbEvent(new com.jieli.bluetooth.impl.callback.DeviceEventCallback(device, status, 19));
    }

    @Override
    public void onDeviceCommand(BluetoothDevice device, CommandBase commandBase) {
        // Device commands use tag 5 and device responses tag 4 of DeviceCommandDispatcher, so the
        // two events differ only by this value.
        postCbEvent(new DeviceCommandDispatcher(device, commandBase, 5));
    }

    @Override
    public void onDeviceData(BluetoothDevice device, byte[] bArr) {
        // Raw device bytes use tag 3 of BluetoothDeviceBytesCallback and raw voice bytes tag 4;
        // the array is handed over as received.
        postCbEvent(new BluetoothDeviceBytesCallback(device, 3, bArr));
    }

    @Override
    public void onDeviceResponse(BluetoothDevice device, CommandBase command) {
        postCbEvent(new DeviceCommandDispatcher(device, command, 4));
    }

    @Override
    public void onDeviceVadEnd(BluetoothDevice bluetoothDevice) {
        // DeviceListenerDispatcher carries events that have only a device: discovery is 6, switch
        // of connected device 7, VAD end 8.
        postCbEvent(new DeviceListenerDispatcher(bluetoothDevice, 8));
    }

    @Override
    public void onDeviceVoiceData(BluetoothDevice bluetoothDevice, byte[] bArr) {
        // This byte-array overload goes through BluetoothDeviceBytesCallback, while the VoiceData
        // overload below goes through BtCallbackEvent, so the two overloads take separate paths to
        // the listeners.
        postCbEvent(new BluetoothDeviceBytesCallback(bluetoothDevice, 4, bArr));
    }

    @Override
    public void onDiscovery(BluetoothDevice bluetoothDevice) {
        postCbEvent(new DeviceListenerDispatcher(bluetoothDevice, 6));
    }

    @Override
    public void onDiscoveryStatus(boolean z, boolean z2) {
        postCbEvent(new BooleanPairDispatcher(z, z2, 5));
    }

    @Override
    public void onError(BaseError baseError) {
        // ErrorDispatcher tag 2 carries the BaseError alone, with no device attached.
        postCbEvent(new ErrorDispatcher(baseError, 2));
    }

    @Override
    public void onHfpStatus(BluetoothDevice device, int status) {
        postCbEvent(new com.jieli.bluetooth.impl.callback.DeviceEventCallback(device, status, 17));
    }

    @Override
    public void onShowDialog(BluetoothDevice bluetoothDevice, BleScanMessage scanMessage) {
        // DeviceScanDispatcher tag 5 is the show-dialog event and tag 4 the discovery that comes
        // with a BleScanMessage; both keep the device and the scan message.
        postCbEvent(new DeviceScanDispatcher(bluetoothDevice, scanMessage, 5));
    }

    @Override
    public void onSppStatus(BluetoothDevice device, int status) {
        postCbEvent(new com.jieli.bluetooth.impl.callback.DeviceEventCallback(device, status, 20));
    }

    @Override
    public void onSwitchConnectedDevice(BluetoothDevice bluetoothDevice) {
        postCbEvent(new DeviceListenerDispatcher(bluetoothDevice, 7));
    }

    @Override
    public void onDeviceVoiceData(BluetoothDevice bluetoothDevice, VoiceData voiceData) {
        // Type 1 sends BtCallbackEvent into its non-zero branch, which casts each listener to
        // IBluetoothEventListener and calls notifyDeviceVoice below. Type 0 would cast to
        // IBluetoothCallback instead.
        postCbEvent(new BtCallbackEvent(bluetoothDevice, voiceData, 1));
    }

    @Override
    public void onDiscovery(BluetoothDevice bluetoothDevice, BleScanMessage scanMessage) {
        // This overload with a BleScanMessage uses DeviceScanDispatcher, while the device-only
        // onDiscovery uses DeviceListenerDispatcher tag 6.
        postCbEvent(new DeviceScanDispatcher(bluetoothDevice, scanMessage, 4));
    }

    /**
     * The static forwarders take the listener last and call its method at once, with no null
     * check, so the listener must be non-null. They keep no state and run on the calling thread.
     */
    public static void notifyDeviceVoice(BluetoothDevice bluetoothDevice, VoiceData voiceData, IBluetoothEventListener bluetoothEventListener) {
        bluetoothEventListener.onDeviceVoiceData(bluetoothDevice, voiceData);
    }

    /**
     * Forwards the byte-array overload; notifyDeviceVoice above forwards the VoiceData one.
     */
    public static void notifyDeviceVoiceData(BluetoothDevice bluetoothDevice, byte[] bArr, IBluetoothEventListener bluetoothEventListener) {
        bluetoothEventListener.onDeviceVoiceData(bluetoothDevice, bArr);
    }

    public static void notifyDeviceData(BluetoothDevice bluetoothDevice, byte[] bArr, IBluetoothEventListener bluetoothEventListener) {
        bluetoothEventListener.onDeviceData(bluetoothDevice, bArr);
    }

    public static void notifyBondStatus(BluetoothDevice bluetoothDevice, int i, IBluetoothEventListener bluetoothEventListener) {
        bluetoothEventListener.onBondStatus(bluetoothDevice, i);
    }

    public static void notifyDeviceCommand(BluetoothDevice bluetoothDevice, CommandBase commandBase, IBluetoothEventListener bluetoothEventListener) {
        bluetoothEventListener.onDeviceCommand(bluetoothDevice, commandBase);
    }

    public static void notifyShowDialog(BluetoothDevice bluetoothDevice, BleScanMessage scanMessage, IBluetoothEventListener bluetoothEventListener) {
        bluetoothEventListener.onShowDialog(bluetoothDevice, scanMessage);
    }

    public static void notifyA2dpStatus(BluetoothDevice bluetoothDevice, int i, IBluetoothEventListener bluetoothEventListener) {
        bluetoothEventListener.onA2dpStatus(bluetoothDevice, i);
    }

    public static void notifySppStatus(BluetoothDevice bluetoothDevice, int i, IBluetoothEventListener bluetoothEventListener) {
        bluetoothEventListener.onSppStatus(bluetoothDevice, i);
    }

    public static void notifyHfpStatus(BluetoothDevice bluetoothDevice, int i, IBluetoothEventListener bluetoothEventListener) {
        bluetoothEventListener.onHfpStatus(bluetoothDevice, i);
    }

    public static void notifyDeviceVadEnd(BluetoothDevice bluetoothDevice, IBluetoothEventListener bluetoothEventListener) {
        bluetoothEventListener.onDeviceVadEnd(bluetoothDevice);
    }

    public static void notifySwitchConnectedDevice(BluetoothDevice bluetoothDevice, IBluetoothEventListener bluetoothEventListener) {
        bluetoothEventListener.onSwitchConnectedDevice(bluetoothDevice);
    }

    public static void notifyDeviceResponse(BluetoothDevice bluetoothDevice, CommandBase commandBase, IBluetoothEventListener bluetoothEventListener) {
        bluetoothEventListener.onDeviceResponse(bluetoothDevice, commandBase);
    }

    public static void notifyDiscovery(BluetoothDevice bluetoothDevice, IBluetoothEventListener bluetoothEventListener) {
        bluetoothEventListener.onDiscovery(bluetoothDevice);
    }

    public static void notifyConnection(BluetoothDevice bluetoothDevice, int i, IBluetoothEventListener bluetoothEventListener) {
        bluetoothEventListener.onConnection(bluetoothDevice, i);
    }

    public static void notifyError(BaseError baseError, IBluetoothEventListener bluetoothEventListener) {
        bluetoothEventListener.onError(baseError);
    }

    public static void notifyAdapterStatus(boolean z, boolean z2, IBluetoothEventListener bluetoothEventListener) {
        bluetoothEventListener.onAdapterStatus(z, z2);
    }

    /**
     * Calls the two-argument onDiscovery, unlike notifyDiscovery, which calls the device-only
     * overload.
     */
    public static void notifyDiscoveryMessage(BluetoothDevice bluetoothDevice, BleScanMessage scanMessage, IBluetoothEventListener bluetoothEventListener) {
        bluetoothEventListener.onDiscovery(bluetoothDevice, scanMessage);
    }

    public static void notifyDiscoveryStatus(boolean z, boolean z2, IBluetoothEventListener bluetoothEventListener) {
        bluetoothEventListener.onDiscoveryStatus(z, z2);
    }
}
