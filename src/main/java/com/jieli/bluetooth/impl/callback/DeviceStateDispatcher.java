/*
 * Sends a device and two integer values to a listener, with the operation code deciding whether
 * OnBtBleListener, IBluetoothCallback or IRcspEventListener receives them. Both integers pass
 * through unchanged and in the same order, so their meaning depends on the helper chosen.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtBleListener;
import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;
import com.jieli.bluetooth.tool.callback.BluetoothCallbackManager;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;
import com.jieli.bluetooth.tool.callback.RcspEventListenerManager;

/**
 * 按操作码将设备的两个整型状态值分发给对应的监听器
 */
public final class DeviceStateDispatcher implements BaseCbManager.CallbackImpl, CbBasicHelper.ICallbackHandler {
    public final int opCode;

    public final BluetoothDevice device;
    /**
     * code and extra are the second and third arguments of every helper; for any opCode other than
     * 0 or 1 they reach notifyHighAndBassChange.
     */
    public final int code;
    public final int extra;

    public DeviceStateDispatcher(BluetoothDevice device, int code, int extra, int opCode) {
        this.opCode = opCode;
        this.device = device;
        this.code = code;
        this.extra = extra;
    }

    @Override
    public final void onCallback(Object callback) {
        switch (opCode) {
            case 0: OnBtBleListenerHelper.notifyDeviceState(device, code, extra, (OnBtBleListener) callback); break;
            case 1: BluetoothCallbackManager.notifyDeviceState(device, code, extra, (IBluetoothCallback) callback); break;
            default: RcspEventListenerManager.notifyHighAndBassChange(device, code, extra, (IRcspEventListener) callback);
        }
    }
}
