/*
 * Delivers a data result for a device: the service and characteristic UUIDs, the data and an
 * integer result code. It sends them to OnBtBleListener for operation code 0 and to
 * IBluetoothCallback otherwise. The constructor takes the result code just before the operation
 * code, so swapping these two int arguments still compiles but changes both the routing and the
 * reported code.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtBleListener;
import com.jieli.bluetooth.tool.callback.BluetoothCallbackManager;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;

import java.util.UUID;

/**
 * 按操作码将带状态码的 UUID 数据分发给对应的监听器
 */
public final class DeviceUuidPayloadDispatcher implements BaseCbManager.CallbackImpl, CbBasicHelper.ICallbackHandler {
    public final int opCode;

    public final BluetoothDevice device;
    public final UUID serviceUuid;
    public final UUID characteristicUuid;
    public final byte[] payload;
    /**
     * Goes to the helper with the payload and plays no part in routing; only opCode decides the
     * branch.
     */
    public final int code;

    public DeviceUuidPayloadDispatcher(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] payload, int code, int opCode) {
        this.opCode = opCode;
        this.device = device;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.payload = payload;
        this.code = code;
    }

    @Override
    public final void onCallback(Object callback) {
        switch (opCode) {
            case 0: OnBtBleListenerHelper.notifyDataResult(device, serviceUuid, characteristicUuid, payload, code, (OnBtBleListener) callback); break;
            default: BluetoothCallbackManager.notifyDataResult(device, serviceUuid, characteristicUuid, payload, code, (IBluetoothCallback) callback);
        }
    }
}
