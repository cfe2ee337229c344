/*
 * Routes a device and an error to a listener by operation code: code 0 reports a pairing error to
 * OnBtDevicePairListener, and every other code reports an error through OnRcspCallbackManager to
 * OnRcspCallback. Unlike most dispatchers here, it implements only BaseCbManager.CallbackImpl.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtDevicePairListener;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspCallback;

/**
 * 按操作码将设备错误分发给对应的监听器
 */
public final class DevicePairErrorDispatcher implements BaseCbManager.CallbackImpl {
    public final int opCode;

    public final BluetoothDevice device;
    public final BaseError error;

    public DevicePairErrorDispatcher(BluetoothDevice device, BaseError error, int opCode) {
        this.opCode = opCode;
        this.device = device;
        this.error = error;
    }

    @Override
    public final void onCallback(Object callback) {
        switch (opCode) {
            case 0: OnBtDevicePairListenerHelper.notifyPairError(device, error, (OnBtDevicePairListener) callback); break;
            default: OnRcspCallbackManager.notifyRcspError(device, error, (OnRcspCallback) callback);
        }
    }
}
