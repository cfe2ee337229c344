/*
 * Forwards data received for a device, identified by service and characteristic UUIDs, to a
 * listener chosen by operation code. Code 0 targets OnBtBleListener and any other code
 * IBluetoothCallback, with the same four values passed in the same order either way.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtBleListener;
import com.jieli.bluetooth.tool.callback.BluetoothCallbackManager;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;

import java.util.UUID;

/**
 * 按操作码将 UUID 数据分发给对应的监听器
 */
public final class DeviceUuidBytesDispatcher implements BaseCbManager.CallbackImpl, CbBasicHelper.ICallbackHandler {
    public final int opCode;

    public final BluetoothDevice device;
    public final UUID serviceUuid;
    public final UUID characteristicUuid;
    /**
     * Stored by reference and not copied, so writes the caller makes to the array after
     * construction are visible when onCallback runs.
     */
    public final byte[] payload;

    public DeviceUuidBytesDispatcher(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] payload, int opCode) {
        this.opCode = opCode;
        this.device = device;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.payload = payload;
    }

    @Override
    public final void onCallback(Object callback) {
        switch (opCode) {
            case 0: OnBtBleListenerHelper.notifyData(device, serviceUuid, characteristicUuid, payload, (OnBtBleListener) callback); break;
            default: BluetoothCallbackManager.notifyData(device, serviceUuid, characteristicUuid, payload, (IBluetoothCallback) callback);
        }
    }
}
