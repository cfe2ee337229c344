/*
 * Holds a BLE scan message for a device and passes it, with the callback, to
 * BTRcspEventCallbackManager: type 0 selects the show-dialog dispatch, and every other type
 * selects the discovery dispatch.
 */
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.BleScanMessage;

/**
 * ble扫描事件处理回调
 */
public final class BleScanEventHandler implements BTRcspEventCallbackManager.EventHandler {
    public final int type;
    public final BluetoothDevice device;
    /**
     * Passed through unchanged to whichever dispatch method onHandle picks.
     */
    public final BleScanMessage message;

    public BleScanEventHandler(BluetoothDevice device, BleScanMessage message, int type) {
        this.type = type;
        this.device = device;
        this.message = message;
    }

    @Override
    public final void onHandle(BTRcspEventCallback callback) {
        switch (type) {
            case 0:
                BTRcspEventCallbackManager.dispatchShowDialog(device, message, callback);
                return;
            default:
                BTRcspEventCallbackManager.dispatchDiscovery(device, message, callback);
                return;
        }
    }

}
