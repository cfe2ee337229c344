package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Tells whether permissions are granted.
 */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    /** True when every permission of the list is granted. */
    public static boolean isGranted(Context context, List permissions) {
        // An empty list gives true. Each element is cast to String, so any other type throws
        // ClassCastException.
        for (Object permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, (String) permission) != PackageManager.PERMISSION_GRANTED) {
                // Stops at the first refused permission.
                return false;
            }
        }
        return true;
    }
}
