/*
 * Two callbacks used by permission flows: onReady and onGranted.
 */
package app.callback;

public interface PermissionCallback2 {
     void onReady();

     void onGranted();
}
