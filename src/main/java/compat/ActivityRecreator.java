package compat;

import android.os.IBinder;

import java.lang.reflect.Method;

/**
 * ActivityThread's stop methods, looked up as AppCompat's ActivityRecreator (package-private there)
 * does, for g_2 kind 6: performStopWithReason takes (token, saveState, reason), performStop
 * (token, saveState). Each is null where the platform lacks it.
 */
public final class ActivityRecreator {
    /**
     * Looked up once, when the class loads; lookup failures yield null rather than throwing, so
     * every caller must check for null.
     */
    public static final Method performStopWithReason = find(IBinder.class, boolean.class, String.class);
    public static final Method performStop = find(IBinder.class, boolean.class);

    private ActivityRecreator() {
    }

    private static Method find(Class<?>... parameterTypes) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            // Catches Throwable, so a missing class or method or a refused setAccessible all give
            // null.
            return null;
        }
    }
}
