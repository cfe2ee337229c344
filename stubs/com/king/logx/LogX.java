// Stands in for com.king.logx.LogX (logx logging library, not served): debug, warning and error
// logs written to android.util.Log under the tag "LogX".
package com.king.logx;

import android.util.Log;

public final class LogX {

    private static final String TAG = "LogX";

    private LogX() {
    }

    /** Logs a debug message; with args, message is a String.format pattern. */
    public static void d(String message, Object... args) {
        Log.d(TAG, args == null || args.length == 0 ? message : String.format(message, args));
    }

    /** Logs a throwable as a warning. */
    public static void w(Throwable t) {
        Log.w(TAG, t);
    }

    /** Logs a throwable as an error. */
    public static void e(Throwable t) {
        Log.e(TAG, "", t);
    }

    /** Logs a throwable as an error with a message; with args, message is a String.format pattern. */
    public static void e(Throwable t, String message, Object... args) {
        Log.e(TAG, args == null || args.length == 0 ? message : String.format(message, args), t);
    }
}
