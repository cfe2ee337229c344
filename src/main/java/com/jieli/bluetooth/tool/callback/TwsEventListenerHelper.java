/*
 * Turns TWS-related events into callback objects and passes them to postCbEvent of CbBasicHelper,
 * so one helper can stand in as the ITwsEventListener for the listeners its base holds. It reuses
 * the callback classes of the other helpers, with tags that do not clash with theirs. Its static
 * notify methods forward one event to one listener.
 */
package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.callback.DeviceValueDispatcher;
import com.jieli.bluetooth.interfaces.rcsp.callback.ITwsEventListener;

public class TwsEventListenerHelper extends CbBasicHelper<ITwsEventListener> implements ITwsEventListener {
    /**
     * Calls CbBasicHelper's no-argument constructor implicitly, so the Handler in use is whatever
     * that constructor chooses.
     */
    public TwsEventListenerHelper() {}

    public TwsEventListenerHelper(Handler handler) {
        super(handler);
    }

    @Override
    public void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg msg) {
        postCbEvent(new MixedEventCallback(device, 3, msg));
    }

    @Override
    public void onDeviceRequestOp(BluetoothDevice bluetoothDevice, int i) {
        // Tag 25 follows the DeviceEventCallback values 17 to 24 used by the other helpers.
        postCbEvent(new com.jieli.bluetooth.impl.callback.DeviceEventCallback(bluetoothDevice, i, 25));
    }

    @Override
    public void onDeviceSettingsInfo(BluetoothDevice device, int status, ADVInfoResponse response) {
        // DeviceValueDispatcher tag 3 carries the status and the ADVInfoResponse; tag 2 is taken
        // by the expand-function bytes.
        postCbEvent(new DeviceValueDispatcher(device, status, response, 3));
    }

    @Override
    public void onTwsStatusChange(BluetoothDevice device, boolean z) {
        postCbEvent(new BooleanEventCallback(device, 1, z));
    }

    public static void notifyTwsStatusChange(BluetoothDevice bluetoothDevice, boolean z, ITwsEventListener iTwsEventListener) {
        iTwsEventListener.onTwsStatusChange(bluetoothDevice, z);
    }

    public static void notifyDeviceBroadcast(BluetoothDevice bluetoothDevice, DevBroadcastMsg devBroadcastMsg, ITwsEventListener iTwsEventListener) {
        iTwsEventListener.onDeviceBroadcast(bluetoothDevice, devBroadcastMsg);
    }

    public static void notifyDeviceSettingsInfo(BluetoothDevice bluetoothDevice, int i, ADVInfoResponse aDVInfoResponse, ITwsEventListener iTwsEventListener) {
        iTwsEventListener.onDeviceSettingsInfo(bluetoothDevice, i, aDVInfoResponse);
    }

    public static void notifyDeviceRequestOp(BluetoothDevice bluetoothDevice, int i, ITwsEventListener iTwsEventListener) {
        iTwsEventListener.onDeviceRequestOp(bluetoothDevice, i);
    }
}
