// Stands in for com.jieli.bluetooth.utils.JL_Log of the vendor Bluetooth SDK (not served): tagged logging to android.util.Log.
package com.jieli.bluetooth.utils;

import android.util.Log;

public class JL_Log {
    private static String join(String method, String msg) {
        return "[" + method + "] " + msg;
    }

    public static void d(String tag, String method, String msg) {
        Log.d(tag, join(method, msg));
    }

    public static void i(String tag, String method, String msg) {
        Log.i(tag, join(method, msg));
    }

    public static void w(String tag, String method, String msg) {
        Log.w(tag, join(method, msg));
    }

    public static void e(String tag, String method, String msg) {
        Log.e(tag, join(method, msg));
    }
}
