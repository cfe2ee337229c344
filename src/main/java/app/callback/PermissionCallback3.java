/*
 * Two-method callback signalling a grant and a ready state.
 */
package app.callback;

public interface PermissionCallback3 {

    void onGranted();

    void onReady();

}
