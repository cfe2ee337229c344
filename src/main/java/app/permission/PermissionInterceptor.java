package app.permission;

import java.util.List;

/**
 * Decides how a permission request made through AudioPlayer.request is shown and answered.
 */
public interface PermissionInterceptor {

    /** Reports granted permissions to the callback; allGranted tells whether none was refused. */
    static void dispatchGranted(List granted, boolean allGranted, PermissionResultCallback callback) {
        // With a null callback nothing is reported. Only allGranted is passed on, not the granted
        // list.
        if (callback != null) {
            callback.onGranted(allGranted);
        }
    }
}
