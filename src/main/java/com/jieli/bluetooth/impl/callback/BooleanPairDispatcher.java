/*
 * Carries two boolean flags and an operation code, and when given a listener routes both flags to
 * one of six notify helpers chosen by that code. The code is fixed at construction, and onCallback
 * casts the listener to the interface its helper expects, so the code and the listener type must
 * match or the cast throws ClassCastException.
 */
package com.jieli.bluetooth.impl.callback;

import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtDevicePairListener;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtDiscoveryListener;
import com.jieli.bluetooth.tool.callback.BluetoothCallbackManager;
import com.jieli.bluetooth.tool.callback.BtManagerCallbackHelper;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;

/**
 * 按操作码将两个布尔标志分发给对应的监听器
 */
public final class BooleanPairDispatcher implements BaseCbManager.CallbackImpl, CbBasicHelper.ICallbackHandler {
    /**
     * Selects the branch: 0 to 4 each name one helper, and any other value, such as 5 or -1, falls
     * to the default branch, notifyDiscoveryStatus.
     */
    public final int opCode;

    public final boolean firstFlag;
    public final boolean secondFlag;

    /**
     * opCode comes last; firstFlag and secondFlag reach every helper in the order they are given
     * here.
     */
    public BooleanPairDispatcher(boolean firstFlag, boolean secondFlag, int opCode) {
        this.opCode = opCode;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public final void onCallback(Object callback) {
        switch (opCode) {
            case 0: OnBtDevicePairListenerHelper.notifyAdapterStatus(firstFlag, secondFlag, (OnBtDevicePairListener) callback); break;
            case 1: OnBtDiscoveryListenerHelper.notifyDiscoveryStatusChange(firstFlag, secondFlag, (OnBtDiscoveryListener) callback); break;
            case 2: BluetoothCallbackManager.notifyFlagsUpdate(firstFlag, secondFlag, (IBluetoothCallback) callback); break;
            case 3: BluetoothCallbackManager.notifyFlags(firstFlag, secondFlag, (IBluetoothCallback) callback); break;
            case 4: BtManagerCallbackHelper.notifyAdapterStatus(firstFlag, secondFlag, (IBluetoothEventListener) callback); break;
            default: BtManagerCallbackHelper.notifyDiscoveryStatus(firstFlag, secondFlag, (IBluetoothEventListener) callback);
        }
    }
}
