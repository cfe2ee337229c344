/*
 * Forwards a GATT connection, one of its characteristics and an integer to OnBtBleListener, using
 * notifyCharacteristic for operation code 0 and notifyCharacteristicUpdate for any other code. The
 * listener passed in must be an OnBtBleListener for both branches.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.jieli.bluetooth.interfaces.bluetooth.OnBtBleListener;

/**
 * 按操作码将 Gatt 特征事件分发给 BLE 监听器
 */
public final class GattCharacteristicDispatcher implements BaseCbManager.CallbackImpl {
    public final int opCode;

    public final BluetoothGatt gatt;
    public final BluetoothGattCharacteristic characteristic;
    public final int value;

    public GattCharacteristicDispatcher(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int value, int opCode) {
        this.opCode = opCode;
        this.gatt = gatt;
        this.characteristic = characteristic;
        this.value = value;
    }

    @Override
    public final void onCallback(Object callback) {
        switch (opCode) {
            case 0: OnBtBleListenerHelper.notifyCharacteristic(gatt, characteristic, value, (OnBtBleListener) callback); break;
            default: OnBtBleListenerHelper.notifyCharacteristicUpdate(gatt, characteristic, value, (OnBtBleListener) callback);
        }
    }
}
