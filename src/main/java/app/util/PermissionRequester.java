package app.util;

import android.content.Intent;

/**
 * Starts a screen for a result on behalf of whatever hosts a permission request (an activity or a
 * fragment), so the caller need not know which of the two it holds.
 */
public interface PermissionRequester {
    /**
     * requestCode comes back with the result, so the host can tell apart the requests it made.
     */
    void startActivityForResult(Intent intent, int requestCode);
}
