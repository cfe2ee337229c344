package ub;

import y.ThreadLocalCache;

/**
 * The date formats cached per thread, shared by the log upload.
 */
public final class DateUtils {

    /**
     * One cache per thread, so threads never share a date format object.
     */
    public static final ThreadLocalCache FORMAT_CACHE = new ThreadLocalCache();

    private DateUtils() {
    }
}
