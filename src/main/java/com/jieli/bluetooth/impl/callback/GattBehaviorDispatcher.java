/*
 * Serves two unrelated roles through one pair of fields. As a callback it casts behavior to
 * BluetoothGatt and sends it with index to OnBtBleListener. As an accessibility command it casts
 * behavior to SideSheetBehavior and sets the sheet state to index. An instance can therefore work
 * in only one role, decided by what behavior holds.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothGatt;
import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtBleListener;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * 按操作码分发 Gatt 事件；同时作为切换侧边栏状态的视图命令
 */
public final class GattBehaviorDispatcher implements BaseCbManager.CallbackImpl, AccessibilityViewCommand {
    public final int opCode;

    public final Object behavior;
    public final int index;

    public GattBehaviorDispatcher(int index, int opCode, Object behavior) {
        this.opCode = opCode;
        this.behavior = behavior;
        this.index = index;
    }

    @Override
    public final void onCallback(Object callback) {
        switch (opCode) {
            case 0: OnBtBleListenerHelper.notifyGattValueUpdate((BluetoothGatt) behavior, index, (OnBtBleListener) callback); break;
            default: OnBtBleListenerHelper.notifyGattValue((BluetoothGatt) behavior, index, (OnBtBleListener) callback);
        }
    }

    /**
     * Returning true reports the accessibility action as handled; index must be one of the sheet
     * states for setState.
     */
    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        ((SideSheetBehavior<?>) behavior).setState(index);
        return true;
    }
}
