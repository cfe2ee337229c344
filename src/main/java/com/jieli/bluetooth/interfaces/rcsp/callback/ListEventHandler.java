/*
 * Passes a raw List for a device to BTRcspEventCallbackManager, with type 1 selecting the
 * voice-mode list dispatch, type 0 the alarm default bell list dispatch and any other type the FM
 * channels dispatch.
 */
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import java.util.List;

public final class ListEventHandler implements BTRcspEventCallbackManager.EventHandler {
    public final int type;
    public final BluetoothDevice device;
    /**
     * Raw List type, so no element class is checked here; the receiving dispatch sees whatever the
     * caller stored.
     */
    public final List items;

    public ListEventHandler(BluetoothDevice device, int type, List list) {
        this.type = type;
        this.device = device;
        this.items = list;
    }

    @Override
    public final void onHandle(BTRcspEventCallback callback) {
        switch (type) {
            case 1:
                BTRcspEventCallbackManager.dispatchVoiceModeList(device, items, callback);
                return;
            case 0:
                BTRcspEventCallbackManager.dispatchAlarmDefaultBellListChange(device, items, callback);
                return;
            default:
                BTRcspEventCallbackManager.dispatchFmChannelsChange(device, items, callback);
                return;
        }
    }

}
