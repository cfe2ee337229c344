package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.device.alarm.AlarmBean;
import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;

/**
 * Passes a device and an alarm to the RCSP listener method chosen by the operation code.
 */
public final class RcspAlarmCallback implements CbBasicHelper.ICallbackHandler {
    public final int operation;
    public final BluetoothDevice device;
    public final AlarmBean alarm;

    /**
     * The argument order here differs from the field order: alarm comes before operation.
     */
    public RcspAlarmCallback(BluetoothDevice device, AlarmBean alarmBean, int operation) {
        this.operation = operation;
        this.device = device;
        this.alarm = alarmBean;
    }

    @Override
    public void onCallback(Object callback) {
        // Only code 0 goes to notifyAlarmNotify; any other value reaches notifyAlarmStop, so a wrong code
        // still dispatches instead of failing.
        switch (operation) {
            case 0:
                RcspEventListenerManager.notifyAlarmNotify(device, alarm, (IRcspEventListener) callback);
                break;
            default:
                RcspEventListenerManager.notifyAlarmStop(device, alarm, (IRcspEventListener) callback);
                break;
        }
    }
}
