/*
 * Thin wrappers over android.util.Log at info, debug and error level; String.valueOf turns a null
 * msg into the text null.
 */
package com.selviro.lib.util;

import android.util.Log;

/**
 * Log output of the app, under the caller's tag.
 */
public class LogUtil {
    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * Short alias that only delegates to info.
     */
    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
