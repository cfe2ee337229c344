/*
 * Acts either as a BLE callback that sends a BluetoothGatt and two integers to OnBtBleListener, or
 * as a future resolver that submits a snapshot request to an image output. The same code and extra
 * fields feed both paths: as listener arguments in onCallback and as request parameters in
 * attachCompleter. opCode matters only to onCallback, where 0 selects notifyGattValuesUpdate and
 * any other value notifyGattValues.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothGatt;

import com.jieli.bluetooth.interfaces.bluetooth.OnBtBleListener;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import camera.output.ImageOutputImpl;

/**
 * 按操作码将 Gatt 的两个整型值分发给 BLE 监听器；同时用于提交快照请求
 */
public final class GattIntDispatcher implements BaseCbManager.CallbackImpl, CallbackToFutureAdapter.Resolver {
    public final int opCode;

    /**
     * Holds a BluetoothGatt for onCallback and an ImageOutputImpl for attachCompleter; one instance serves only one of
     * these roles.
     */
    public final Object target;
    public final int code;
    public final int extra;

    public GattIntDispatcher(Object target, int code, int extra, int opCode) {
        this.opCode = opCode;
        this.target = target;
        this.code = code;
        this.extra = extra;
    }

    @Override
    public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
        ImageOutputImpl processor = (ImageOutputImpl) target;
        f0.a_2 request = new f0.a_2(code, extra, completer);
        // This method never completes the future itself; the completer goes on inside the request
        // and also as part of the second argument to runOnGlThread.
        processor.runOnGlThread(new androidx.appcompat.app.q_2(processor, 24, request), new androidx.activity.d_2(17, completer));
        // CallbackToFutureAdapter uses the returned string as a debug tag for the future it
        // creates.
        return "DefaultSurfaceProcessor#snapshot";
    }

    @Override
    public final void onCallback(Object callback) {
        switch (opCode) {
            case 0: OnBtBleListenerHelper.notifyGattValuesUpdate((BluetoothGatt) target, code, extra, (OnBtBleListener) callback); break;
            default: OnBtBleListenerHelper.notifyGattValues((BluetoothGatt) target, code, extra, (OnBtBleListener) callback);
        }
    }
}
