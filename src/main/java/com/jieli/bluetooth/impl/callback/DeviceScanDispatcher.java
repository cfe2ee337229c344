/*
 * Pairs a discovered device with its BLE scan message and an operation code, then delivers both to
 * a listener through one of six notify helpers. Codes 0 and 1 target OnBtDiscoveryListener, 2 and
 * 3 IBluetoothCallback, and 4 plus every other value IBluetoothEventListener. onCallback does no
 * checks of its own: the listener is cast to the interface the code implies, so a mismatch throws
 * ClassCastException.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtDiscoveryListener;
import com.jieli.bluetooth.tool.callback.BluetoothCallbackManager;
import com.jieli.bluetooth.tool.callback.BtManagerCallbackHelper;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;

/**
 * 按操作码将设备扫描信息分发给对应的监听器
 */
public final class DeviceScanDispatcher implements BaseCbManager.CallbackImpl, CbBasicHelper.ICallbackHandler {
    public final int opCode;

    public final BluetoothDevice device;
    public final BleScanMessage scanMessage;

    public DeviceScanDispatcher(BluetoothDevice device, BleScanMessage scanMessage, int opCode) {
        this.opCode = opCode;
        this.device = device;
        this.scanMessage = scanMessage;
    }

    @Override
    public final void onCallback(Object callback) {
        // Any code outside 0 to 4, for example 9, reaches notifyShowDialog rather than failing.
        switch (opCode) {
            case 0: OnBtDiscoveryListenerHelper.notifyShowProductDialog(device, scanMessage, (OnBtDiscoveryListener) callback); break;
            case 1: OnBtDiscoveryListenerHelper.notifyDiscoveryDevice(device, scanMessage, (OnBtDiscoveryListener) callback); break;
            case 2: BluetoothCallbackManager.notifyScanMessage(device, scanMessage, (IBluetoothCallback) callback); break;
            case 3: BluetoothCallbackManager.notifyScanMessageUpdate(device, scanMessage, (IBluetoothCallback) callback); break;
            case 4: BtManagerCallbackHelper.notifyDiscoveryMessage(device, scanMessage, (IBluetoothEventListener) callback); break;
            default: BtManagerCallbackHelper.notifyShowDialog(device, scanMessage, (IBluetoothEventListener) callback);
        }
    }
}
