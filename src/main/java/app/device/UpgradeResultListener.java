/*
 * Same success-or-failure shape as UpgradeCallback, declared as a separate listener type.
 */
package app.device;

public interface UpgradeResultListener {

    void onSuccess();

    void onFail();
}
