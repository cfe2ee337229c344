/*
 * Routes a target object, an integer and a loosely typed payload to one of four listener helpers,
 * casting target and payload to the types each branch needs. The GATT-descriptor constructor fixes
 * the code at 0 so its fields match the descriptor branch. The device constructor leaves the code
 * to the caller, who must supply a matching payload: a List for 1, a byte array for 2, and an
 * ADVInfoResponse for 3 or any other value. A wrong pairing fails only when onCallback runs, with
 * ClassCastException.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;

import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtBleListener;
import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;
import com.jieli.bluetooth.interfaces.rcsp.callback.ITwsEventListener;
import com.jieli.bluetooth.tool.callback.BluetoothCallbackManager;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;
import com.jieli.bluetooth.tool.callback.RcspEventListenerManager;
import com.jieli.bluetooth.tool.callback.TwsEventListenerHelper;

import java.util.List;

/**
 * 按操作码将目标、整型值及附带数据分发给对应的监听器
 */
public final class DeviceValueDispatcher implements BaseCbManager.CallbackImpl, CbBasicHelper.ICallbackHandler {
    public final int opCode;

    /**
     * A BluetoothGatt when built by the descriptor constructor and a BluetoothDevice otherwise;
     * the device constructor should not be given code 0, whose branch casts target to
     * BluetoothGatt.
     */
    public final Object target;
    public final int value;
    /**
     * A null payload passes every cast and reaches the helper as null.
     */
    public final Object payload;

    /**
     * The status is stored in value, so the descriptor branch receives it as its third argument.
     */
    public DeviceValueDispatcher(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        this.opCode = 0;
        this.target = gatt;
        this.payload = descriptor;
        this.value = status;
    }

    public DeviceValueDispatcher(BluetoothDevice device, int value, Object payload, int opCode) {
        this.opCode = opCode;
        this.target = device;
        this.value = value;
        this.payload = payload;
    }

    @Override
    public final void onCallback(Object callback) {
        switch (opCode) {
            case 0: OnBtBleListenerHelper.notifyDescriptor((BluetoothGatt) target, (BluetoothGattDescriptor) payload, value, (OnBtBleListener) callback); break;
            case 1: BluetoothCallbackManager.notifyValueList((BluetoothDevice) target, value, (List) payload, (IBluetoothCallback) callback); break;
            case 2: RcspEventListenerManager.notifyExpandFunction((BluetoothDevice) target, value, (byte[]) payload, (IRcspEventListener) callback); break;
            default: TwsEventListenerHelper.notifyDeviceSettingsInfo((BluetoothDevice) target, value, (ADVInfoResponse) payload, (ITwsEventListener) callback);
        }
    }
}
