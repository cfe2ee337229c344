package app.core2;

import app.audio.FeatureLog;

/**
 * Log lines of the speech SDK calls ("message" followed by the SDK's return code) written to the
 * feature log, and the small code mappings the same callers switch on.
 */
public final class DebugLog {

    private DebugLog() {
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    public static void log(String message, int code, String tag) {
        FeatureLog.logDebug(tag, message + code);
    }

    public static void debug(String message, int code, String tag) {
        FeatureLog.logDebug(tag, message + code);
    }

    public static void logValue(String message, int value, String tag) {
        FeatureLog.logDebug(tag, message + value);
    }

    public static void logResult(String message, int code, String tag) {
        FeatureLog.logDebug(tag, message + code);
    }

    public static void logWithCode(String message, int code, String tag) {
        FeatureLog.logDebug(tag, message + code);
    }

    public static void logInfo(String message, int code, String tag) {
        FeatureLog.logInfo(tag, message + code);
    }

    /**
     * Data Matrix decoding mode as stored (1 pad, 2 ASCII, 3 C40, 4 Text, 5 ANSI X12, 6 EDIFACT,
     * 7 Base 256) to the case number the decoder switches on (C40 is case 2).
     */
    public static int ordinalOf(int mode) {
        return mode - 1;
    }

    /** Summary screen tab to copy case: 0 the original text, 1 the summary. */
    public static int resolveTab(int tab) {
        return tab;
    }
}
