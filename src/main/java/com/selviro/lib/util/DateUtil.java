package com.selviro.lib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间相关的工具类
 */
public class DateUtil {
    public static String convertAbsoluteTime(long timeMillis) {
        // For example 2024-03-05 14:07; a new formatter is made on every call, since
        // SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date date = new Date(timeMillis);
        return sdf.format(date);
    }

    public static String convertTime(long timeMillis) {
        // Same time without separators, for example 202403051407.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA);
        Date date = new Date(timeMillis);
        return sdf.format(date);
    }
}
