/*
 * Formats epoch milliseconds as dates in the device's default time zone, and elapsed durations as
 * clock strings.
 */
package com.selviro.lib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间相关的工具类
 */
public class DateUtil {
    public static String convertAbsoluteTime(long timeMillis) {
        // Each call builds its own SimpleDateFormat, so calls from several threads share no
        // formatter state.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date date = new Date(timeMillis);
        return sdf.format(date);
    }

    public static String convertTime(long timeMillis) {
        // Twelve digits from year to minute with no separators, so the strings sort in time order.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA);
        Date date = new Date(timeMillis);
        return sdf.format(date);
    }

    /**
     * An elapsed time as a clock, for example 65000 ms gives 01:05; an hour or more shows the
     * hours too (01:01:05).
     */
    public static String formatElapsed(long elapsedMillis) {
        // Negative input clamps to zero and leftover milliseconds are dropped. For example,
        // 3725999 ms gives 3725 s, which is 1 h, 2 min and 5 s, shown as 01:02:05.
        long totalSeconds = Math.max(0L, elapsedMillis) / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = (totalSeconds % 3600L) / 60L;
        long seconds = totalSeconds % 60L;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }
}
