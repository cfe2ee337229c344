package app.core2;

import java.util.concurrent.TimeUnit;

/** A capture pipeline task that turns the torch on first; a waits at most this long for it. */
public final class k0_2 {
    public static final long a = TimeUnit.SECONDS.toNanos(1);
}
