package permission;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.widget.ManifestInfo;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import app.common.ActivityUtils;

/**
 * Runtime-permission checks and helpers of the permission flow (permission lists, the app's
 * settings page), drawables of the app's resources, and receivers registered with an export mode.
 */
public final class PermissionUtils {

    /** The camera update delegate AudioUtil.initRenderer stores. */
    public static com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate rendererCallback;

    private PermissionUtils() {
    }

    /** PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * Same check as checkSelfPermission.
     */
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    /**
     * Same as getDrawable.
     */
    public static Drawable loadDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    /**
     * Registers the receiver as exported (it hears broadcasts the system and other apps send,
     * such as USB attach, detach and permission results); Android 13 and up need the flag.
     */
    public static Intent registerExported(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_EXPORTED exists only from Android 13. Before that the plain call already
        // registers the receiver as exported. Either way the result is the matching sticky intent,
        // or null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        }
        return context.registerReceiver(receiver, filter);
    }

    /**
     * This and the two methods below all do the same as registerExported.
     */
    public static Intent registerExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return registerExported(context, receiver, filter);
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return registerExported(context, receiver, filter);
    }

    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return registerExported(context, receiver, filter);
    }

    public static <T> ArrayList<T> asArrayList(T... items) {
        // A null varargs array, as in asArrayList((Object[]) null), gives an empty list; the
        // result is always a new mutable list.
        return items == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items));
    }

    public static boolean equalsPermission(String permission, String other) {
        // False when either argument is null.
        return permission != null && permission.equals(other);
    }

    public static boolean containsPermission(Collection<?> permissions, String permission) {
        if (permissions == null || permission == null) {
            return false;
        }
        for (Object item : permissions) {
            // Non-String elements are ignored.
            if (item instanceof String && equalsPermission((String) item, permission)) {
                return true;
            }
        }
        return false;
    }

    /** The activity behind a context (unwrapping context wrappers), or null. */
    public static Activity findActivity(Context context) {
        // Walks the base contexts outward until it reaches an Activity, a non-wrapper or null.
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            // A wrapper that is its own base would loop forever, so the walk stops there.
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }

    /** The app's details page in the system settings, where the denied permissions are granted. */
    public static Intent getSettingsIntent(Context context, List<?> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI opens this app's page rather than the general app list.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    /**
     * The app's manifest as read from its apk (the asset cookie of the apk path), or null when it
     * cannot be read.
     */
    public static ManifestInfo parseManifest(Context context) {
        try {
            // addAssetPath is a hidden AssetManager method, reached by reflection. It answers the
            // cookie of the apk path, or 0 when adding failed.
            Object cookie = context.getAssets().getClass().getDeclaredMethod("addAssetPath", String.class)
                    .invoke(context.getAssets(), context.getApplicationInfo().sourceDir);
            // A non-Integer or zero cookie means the apk was not added, so there is nothing to
            // parse.
            if (!(cookie instanceof Integer) || (Integer) cookie == 0) {
                return null;
            }
            return ActivityUtils.INSTANCE.parseManifest(context, (Integer) cookie);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
