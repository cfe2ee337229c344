package app.permission;

import java.util.ArrayList;

/**
 * The answer to a permission request made through AudioPlayer.request: onGranted once the
 * requested permissions are granted (true when all of them are), onDenied with the refused ones
 * and whether the system will no longer ask for them.
 */
public interface PermissionResultCallback {
    void onGranted(boolean allGranted);

    /**
     * denied holds permission names. doNotAskAgain means asking again will not show the system
     * prompt.
     */
    void onDenied(ArrayList denied, boolean doNotAskAgain);
}
