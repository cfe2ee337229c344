package app.platform;

import android.app.ForegroundServiceStartNotAllowedException;

/**
 * API 31 checks on the exception thrown when a foreground service may not be started.
 */
public abstract class ForegroundServiceApi {

    /** The exception seen as ForegroundServiceStartNotAllowedException; only valid when isStartNotAllowedException says so. */
    public static ForegroundServiceStartNotAllowedException toStartNotAllowedException(IllegalStateException e) {
        // Any other IllegalStateException makes this cast throw ClassCastException.
        return (ForegroundServiceStartNotAllowedException) e;
    }

    /** True when the platform refused to start a foreground service from the background. */
    public static boolean isStartNotAllowedException(IllegalStateException e) {
        // ForegroundServiceStartNotAllowedException exists only from API 31, so call this on 31
        // and above only.
        return e instanceof ForegroundServiceStartNotAllowedException;
    }
}
