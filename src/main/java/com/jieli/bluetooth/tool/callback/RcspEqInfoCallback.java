package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;

/**
 * Passes a device and its EQ info to the RCSP listener method chosen by the operation code.
 */
public final class RcspEqInfoCallback implements CbBasicHelper.ICallbackHandler {
    public final int operation;
    public final BluetoothDevice device;
    public final EqInfo eqInfo;

    /**
     * Argument order is device, EQ info, then operation.
     */
    public RcspEqInfoCallback(BluetoothDevice device, EqInfo eqInfo, int operation) {
        this.operation = operation;
        this.device = device;
        this.eqInfo = eqInfo;
    }

    @Override
    public void onCallback(Object callback) {
        // Code 0 calls notifySoundCardEqChange and every other value calls notifyEqChange, the reverse of the
        // order used in the alarm callback.
        switch (operation) {
            case 0:
                RcspEventListenerManager.notifySoundCardEqChange(device, eqInfo, (IRcspEventListener) callback);
                break;
            default:
                RcspEventListenerManager.notifyEqChange(device, eqInfo, (IRcspEventListener) callback);
                break;
        }
    }
}
