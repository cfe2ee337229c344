package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;

import java.util.List;

/**
 * Passes a device and a list payload to the RCSP listener method chosen by the operation code.
 */
public final class RcspDeviceListCallback implements CbBasicHelper.ICallbackHandler {
    public final int operation;
    public final BluetoothDevice device;
    public final List payloadList;

    /**
     * The list is kept by reference and is raw, so its element type is set by the creator, not
     * checked here.
     */
    public RcspDeviceListCallback(BluetoothDevice device, int operation, List payloadList) {
        this.operation = operation;
        this.device = device;
        this.payloadList = payloadList;
    }

    @Override
    public void onCallback(Object callback) {
        // Only 0 and 1 are named; every other code, including negatives, is handled by
        // notifyFmChannelsChange.
        switch (operation) {
            case 0:
                RcspEventListenerManager.notifyVoiceModeList(device, payloadList, (IRcspEventListener) callback);
                break;
            case 1:
                RcspEventListenerManager.notifyAlarmDefaultBellListChange(device, payloadList, (IRcspEventListener) callback);
                break;
            default:
                RcspEventListenerManager.notifyFmChannelsChange(device, payloadList, (IRcspEventListener) callback);
                break;
        }
    }
}
