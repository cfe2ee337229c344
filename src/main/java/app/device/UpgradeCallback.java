/*
 * Callback interface reporting only whether an upgrade succeeded or failed.
 */
package app.device;

public interface UpgradeCallback {

    void onSuccess();

    void onFail();
}
