/*
 * Passes a single error to a discovery listener, a Bluetooth callback or a Bluetooth event
 * listener, depending on the operation code. Code 0 picks OnBtDiscoveryListener, code 1
 * IBluetoothCallback, and every other value IBluetoothEventListener; the listener given to
 * onCallback must implement that interface or the cast throws ClassCastException.
 */
package com.jieli.bluetooth.impl.callback;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtDiscoveryListener;
import com.jieli.bluetooth.tool.callback.BluetoothCallbackManager;
import com.jieli.bluetooth.tool.callback.BtManagerCallbackHelper;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;

/**
 * 按操作码将错误分发给对应的监听器
 */
public final class ErrorDispatcher implements BaseCbManager.CallbackImpl, CbBasicHelper.ICallbackHandler {
    public final int opCode;

    /**
     * Stored as given; the dispatcher neither inspects nor wraps it.
     */
    public final BaseError error;

    public ErrorDispatcher(BaseError error, int opCode) {
        this.opCode = opCode;
        this.error = error;
    }

    @Override
    public final void onCallback(Object callback) {
        switch (opCode) {
            case 0: OnBtDiscoveryListenerHelper.notifyDiscoveryError(error, (OnBtDiscoveryListener) callback); break;
            case 1: BluetoothCallbackManager.notifyError(error, (IBluetoothCallback) callback); break;
            default: BtManagerCallbackHelper.notifyError(error, (IBluetoothEventListener) callback);
        }
    }
}
