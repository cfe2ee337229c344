/*
 * Forwards an EqInfo change for a device to BTRcspEventCallbackManager; type 0 selects the plain
 * EQ-change dispatch and any other type selects the sound-card EQ-change dispatch, both receiving
 * the same object and callback.
 */
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.device.eq.EqInfo;

/**
 * EqInfo 事件处理回调
 */

public final class EqInfoEventHandler implements BTRcspEventCallbackManager.EventHandler {

    public final int type;
    public final BluetoothDevice device;
    public final EqInfo eqInfo;

    public EqInfoEventHandler(BluetoothDevice device, EqInfo info, int type) {
        this.type = type;
        this.device = device;
        this.eqInfo = info;
    }

    @Override
    public final void onHandle(BTRcspEventCallback callback) {
        switch (type) {
            // Reached for every type except 0, for example 1 or 5.
            default:
                BTRcspEventCallbackManager.dispatchSoundCardEqChange(device, eqInfo, callback);
                return;
            case 0:
                BTRcspEventCallbackManager.dispatchEqChange(device, eqInfo, callback);
                return;
        }
    }
}
