package app.audio2;

import android.os.SystemClock;

/**
 * Keeps the first exception and throws it once 100 ms have passed since it was recorded.
 */
public final class ExceptionThrottle {
    public Exception pending;
    public long deadlineMs;

    /**
     * The first call records the exception and sets a deadline 100 ms ahead. Calls before the
     * deadline return without throwing.
     */
    public final void throwIfDeadlineReached(Exception exception) {
        long now = SystemClock.elapsedRealtime();
        if (this.pending == null) {
            this.pending = exception;
            this.deadlineMs = 100L + now;
        }
        if (now >= this.deadlineMs) {
            Exception first = this.pending;
            // Throwable.addSuppressed rejects the exception itself, so a repeated instance is not
            // added.
            if (first != exception) {
                first.addSuppressed(exception);
            }
            // Cleared before throwing so the next failure starts a new 100 ms window.
            this.pending = null;
            throw ExceptionThrottle.<RuntimeException>sneakyThrow(first);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
