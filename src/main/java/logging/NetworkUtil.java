package logging;

import android.util.Log;

import com.google.android.gms.common.Feature;

/**
 * Tagged logging of the camera code, and the location client feature that allows updates with a
 * listener callback.
 */
public final class NetworkUtil {
    public static final Feature locationFeature = new Feature("location_updates_with_callback", 1);

    private NetworkUtil() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
