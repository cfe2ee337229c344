/*
 * Wraps an alarm event for one device and, in onHandle, forwards the stored device, alarm and
 * callback to BTRcspEventCallbackManager, calling its stop dispatch or its notify dispatch
 * depending on the type code.
 */
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.device.alarm.AlarmBean;

/**
 * 闹钟事件处理回调
 */
public final class AlarmEventHandler implements BTRcspEventCallbackManager.EventHandler {

    public final int type;
    public final BluetoothDevice device;
    public final AlarmBean alarm;

    public AlarmEventHandler(BluetoothDevice device, AlarmBean bean, int type) {
        this.type = type;
        this.device = device;
        this.alarm = bean;
    }

    @Override
    public final void onHandle(BTRcspEventCallback callback) {
        switch (type) {
            case 0:
                BTRcspEventCallbackManager.dispatchAlarmStop(device, alarm, callback);
                return;
            // Any type other than 0, such as 1 or -1, is treated as a notify event.
            default:
                BTRcspEventCallbackManager.dispatchAlarmNotify(device, alarm, callback);
                return;
        }
    }

}
