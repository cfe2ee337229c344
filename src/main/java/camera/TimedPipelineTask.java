/*
 * Holds shared constants for pipeline tasks: a marker of 0, and a timeout of two seconds stored as
 * 2,000,000,000 nanoseconds.
 */
package camera;

import java.util.concurrent.TimeUnit;

public abstract class TimedPipelineTask implements PipelineTask {
    public static final int MARKER;
    public static final long TIMEOUT_NANOS;

    static {
        MARKER = 0;
        TIMEOUT_NANOS = TimeUnit.SECONDS.toNanos(2);
    }
}
