/*
 * Sends RCSP protocol events on to every registered OnRcspCallback: init results, connection
 * state, commands, data commands, errors and device switches. Unlike the other helpers, it does
 * not implement the listener interface itself. Its only constructor takes a Handler, so whoever
 * creates it chooses the looper that off-main-thread events are posted to. Events raised on the
 * main thread still run inline.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspCallback;

public class OnRcspCallbackManager extends BaseCbManager<OnRcspCallback> {

    public static void notifyConnectStateChange(BluetoothDevice device, int connectCode, OnRcspCallback l) {
        l.onConnectStateChange(device, connectCode);
    }

    public static void notifyRcspCommand(BluetoothDevice device, CommandBase command, OnRcspCallback l) {
        l.onRcspCommand(device, command);
    }

    public static void notifyRcspDataCmd(BluetoothDevice device, CommandBase command, OnRcspCallback l) {
        l.onRcspDataCmd(device, command);
    }

    public static void notifyRcspError(BluetoothDevice device, BaseError error, OnRcspCallback l) {
        l.onRcspError(device, error);
    }

    public static void notifyRcspInit(BluetoothDevice device, int code, OnRcspCallback l) {
        l.onRcspInit(device, code);
    }

    public static void notifySwitchConnectedDevice(BluetoothDevice connectedDevice, OnRcspCallback l) {
        l.onSwitchConnectedDevice(connectedDevice);
    }

    public OnRcspCallbackManager(Handler handler) {
        super(handler);
    }

    /**
     * Commands and data commands share one dispatcher class, with code 1 here and code 0 in
     * onRcspDataCmd.
     */
    public void onRcspCommand(BluetoothDevice device, CommandBase command) {
        callbackEvent(new DeviceCommandDispatcher(device, command, 1));
    }

    public void onRcspError(BluetoothDevice device, BaseError error) {
        // Errors use the pair-error dispatcher with code 1, while
        // OnBtDevicePairListenerHelper.onPairError uses code 0.
        callbackEvent(new DevicePairErrorDispatcher(device, error, 1));
    }

    public void onRcspInit(BluetoothDevice device, int code) {
        // Code 7 reaches notifyRcspInit, and code 8, used in onConnectStateChange, reaches
        // notifyConnectStateChange.
        callbackEvent(new DeviceEventCallback(device, code, 7));
    }

    public void onRcspDataCmd(BluetoothDevice device, CommandBase command) {
        callbackEvent(new DeviceCommandDispatcher(device, command, 0));
    }

    public void onConnectStateChange(BluetoothDevice device, int connectCode) {
        callbackEvent(new DeviceEventCallback(device, connectCode, 8));
    }

    public void onSwitchConnectedDevice(BluetoothDevice connectedDevice) {
        callbackEvent(new DeviceListenerDispatcher(connectedDevice, 2));
    }
}
