/*
 * Carries one device ADV event and, when given a callback, routes it by its type code to one of
 * two static dispatch methods on BTRcspEventCallbackManager, casting the untyped payload to match
 * the chosen route.
 */
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.response.ADVInfoResponse;

/**
 * 设备ADV数据信息事件处理回调
 */

public final class AdvInfoEventHandler implements BTRcspEventCallbackManager.EventHandler {
    public final int type;
    public final BluetoothDevice device;
    public final int code;
    /**
     * Untyped payload whose runtime class must agree with type, or the cast in onHandle throws
     * ClassCastException.
     */
    public final Object data;

    public AdvInfoEventHandler(BluetoothDevice device, int code, Object data, int type) {
        this.type = type;
        this.device = device;
        this.code = code;
        this.data = data;
    }

    @Override
    public final void onHandle(BTRcspEventCallback callback) {
        switch (type) {
            default:
                BTRcspEventCallbackManager.dispatchExpandFunction(device, code, (byte[]) data, callback);
                return;
            case 0:
                BTRcspEventCallbackManager.dispatchDeviceSettingsInfo(device, code, (ADVInfoResponse) data, callback);
                return;
        }
    }

}
