/*
 * Holds one device and an operation code, and forwards that device to one of nine notify helpers
 * for BLE, SPP, RCSP and general Bluetooth listener types. The fields are final and set once, so
 * one instance can be applied to several listeners in turn and each receives the same device.
 * onCallback casts the listener according to the code, so the code fixes which listener interface
 * a caller may pass.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtBleListener;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtSppListener;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspCallback;
import com.jieli.bluetooth.tool.callback.BluetoothCallbackManager;
import com.jieli.bluetooth.tool.callback.BtManagerCallbackHelper;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;

/**
 * 按操作码将蓝牙设备事件分发给对应的监听器
 */
public final class DeviceListenerDispatcher implements BaseCbManager.CallbackImpl, CbBasicHelper.ICallbackHandler {
    /**
     * Values 0 through 7 each select one branch; any other value, for example 8, falls to the
     * default branch, which calls notifyDeviceVadEnd.
     */
    public final int opCode;

    public final BluetoothDevice device;

    public DeviceListenerDispatcher(BluetoothDevice device, int opCode) {
        this.opCode = opCode;
        this.device = device;
    }

    @Override
    public final void onCallback(Object callback) {
        switch (opCode) {
            case 0: OnBtBleListenerHelper.notifyDevice(device, (OnBtBleListener) callback); break;
            case 1: OnBtSppListenerHelper.notifySwitchSppDevice(device, (OnBtSppListener) callback); break;
            case 2: OnRcspCallbackManager.notifySwitchConnectedDevice(device, (OnRcspCallback) callback); break;
            case 3: BluetoothCallbackManager.notifyDevice(device, (IBluetoothCallback) callback); break;
            case 4: BluetoothCallbackManager.notifyDeviceChange(device, (IBluetoothCallback) callback); break;
            case 5: BluetoothCallbackManager.notifyDeviceUpdate(device, (IBluetoothCallback) callback); break;
            case 6: BtManagerCallbackHelper.notifyDiscovery(device, (IBluetoothEventListener) callback); break;
            case 7: BtManagerCallbackHelper.notifySwitchConnectedDevice(device, (IBluetoothEventListener) callback); break;
            default: BtManagerCallbackHelper.notifyDeviceVadEnd(device, (IBluetoothEventListener) callback);
        }
    }
}
