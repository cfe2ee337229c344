/*
 * Writes to logcat only when minLevel is at or below the priority of the method called; Log
 * priorities rise from DEBUG through WARN to ERROR, so a higher minLevel drops more calls.
 */
package work;

import android.util.Log;

/**
 * WorkManager's logcat logger: writes the messages whose priority is minLevel (an android.util.Log
 * priority) or higher.
 */
public final class Logger2 {
    /**
     * Built with INFO, the shared instance drops debug calls but writes warnings and errors.
     */
    private static final Logger2 INSTANCE = new Logger2(Log.INFO);

    public final int minLevel;

    public Logger2(int minLevel) {
        this.minLevel = minLevel;
    }

    public static Logger2 get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        if (minLevel <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }

    public void warning(String tag, String message) {
        if (minLevel <= Log.WARN) {
            Log.w(tag, message);
        }
    }

    public void error(String tag, String message, Throwable throwable) {
        if (minLevel <= Log.ERROR) {
            Log.e(tag, message, throwable);
        }
    }
}
