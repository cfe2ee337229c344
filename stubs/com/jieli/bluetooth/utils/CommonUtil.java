// Stands in for com.jieli.bluetooth.utils.CommonUtil of the vendor Bluetooth SDK (not served): formatting, null checks and error delivery to an action callback.
package com.jieli.bluetooth.utils;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

import java.util.Locale;

public class CommonUtil {
    public static String formatString(String format, Object... args) {
        return String.format(Locale.ENGLISH, format, args);
    }

    public static String formatInt(int value) {
        return formatString("%d(0x%X)", value, value);
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static <T> T checkNotNull(T obj) {
        if (obj == null) throw new NullPointerException();
        return obj;
    }

    public static void callbackErrorEvent(String tag, String method, OnRcspActionCallback<?> callback, BluetoothDevice device, BaseError error) {
        JL_Log.w(tag, method, "device : " + device + ", " + error);
        if (callback != null) {
            callback.onError(device, error);
        }
    }
}
