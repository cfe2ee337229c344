/*
 * Sends a GATT connection and four integer parameters to a listener: OnBtBleListener for operation
 * code 0 and IBluetoothCallback for any other code. The four values keep their order from
 * constructor to helper, so value1 through value4 must be supplied in the order the helpers
 * expect.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothGatt;

import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtBleListener;
import com.jieli.bluetooth.tool.callback.BluetoothCallbackManager;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;

/**
 * 按操作码将 Gatt 的四个整型参数分发给对应的监听器
 */
public final class GattIntsDispatcher implements BaseCbManager.CallbackImpl, CbBasicHelper.ICallbackHandler {
    public final int opCode;

    public final BluetoothGatt gatt;
    public final int value1;
    public final int value2;
    public final int value3;
    public final int value4;

    public GattIntsDispatcher(BluetoothGatt gatt, int value1, int value2, int value3, int value4, int opCode) {
        this.opCode = opCode;
        this.gatt = gatt;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
    }

    @Override
    public final void onCallback(Object callback) {
        // Any non-zero code, for example 1 or 5, reaches
        // BluetoothCallbackManager.notifyGattParameters.
        switch (opCode) {
            case 0: OnBtBleListenerHelper.notifyGattParameters(gatt, value1, value2, value3, value4, (OnBtBleListener) callback); break;
            default: BluetoothCallbackManager.notifyGattParameters(gatt, value1, value2, value3, value4, (IBluetoothCallback) callback);
        }
    }
}
