/*
 * Abstract class holding a default state of 0 and one-second and five-second limits in
 * nanoseconds.
 */
package app.core2;

import java.util.concurrent.TimeUnit;

public abstract class TimeoutConstants {

    public static final int DEFAULT_STATE = 0;

    private static final long SHUTDOWN_TIMEOUT_NANOS = TimeUnit.SECONDS.toNanos(1);

    private static final long MAX_DEADLINE_TIME_NANOS = TimeUnit.SECONDS.toNanos(5);
}
