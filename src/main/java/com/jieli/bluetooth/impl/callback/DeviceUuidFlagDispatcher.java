/*
 * Reports an on/off state for a service and characteristic UUID pair on a device, passing it to
 * OnBtBleListener for code 0 and to IBluetoothCallback for any other code. Each instance is
 * immutable, so one dispatcher can be applied to several listeners with identical arguments.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtBleListener;
import com.jieli.bluetooth.tool.callback.BluetoothCallbackManager;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;

import java.util.UUID;

/**
 * 按操作码将 UUID 开关状态分发给对应的监听器
 */
public final class DeviceUuidFlagDispatcher implements BaseCbManager.CallbackImpl, CbBasicHelper.ICallbackHandler {
    public final int opCode;

    public final BluetoothDevice device;
    public final UUID serviceUuid;
    public final UUID characteristicUuid;
    public final boolean enabled;

    public DeviceUuidFlagDispatcher(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, boolean enabled, int opCode) {
        this.opCode = opCode;
        this.device = device;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.enabled = enabled;
    }

    @Override
    public final void onCallback(Object callback) {
        // Only code 0 is singled out; 1, 2 or a negative value all go to
        // BluetoothCallbackManager.notifyUuidFlag.
        switch (opCode) {
            case 0: OnBtBleListenerHelper.notifyUuidFlag(device, serviceUuid, characteristicUuid, enabled, (OnBtBleListener) callback); break;
            default: BluetoothCallbackManager.notifyUuidFlag(device, serviceUuid, characteristicUuid, enabled, (IBluetoothCallback) callback);
        }
    }
}
