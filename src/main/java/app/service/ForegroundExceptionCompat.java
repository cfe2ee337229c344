/*
 * Static helpers that pass an IllegalStateException to ForegroundServiceApi, either to convert it
 * to ForegroundServiceStartNotAllowedException or to test whether it is one.
 */
package app.service;

import android.app.ForegroundServiceStartNotAllowedException;

import app.platform.ForegroundServiceApi;

public abstract class ForegroundExceptionCompat {
    public static ForegroundServiceStartNotAllowedException toForegroundStartException(IllegalStateException e) {
        return ForegroundServiceApi.toStartNotAllowedException(e);
    }

    public static boolean isForegroundStartNotAllowed(IllegalStateException e) {
        return ForegroundServiceApi.isStartNotAllowedException(e);
    }
}
