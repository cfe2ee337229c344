/*
 * Serves the settings screen during license work, with dialog, authorization and permission
 * callbacks in one class. A successful authorization updates the license rows and starts a
 * background task, and a failure refreshes the screen and shows the result. Once permission is
 * granted and checkAuthState returns false, a tip dialog offers scanning. Its confirm goes to
 * SettingsPermissionListener kind 3, which opens the QR scanner. kind affects only onConfirm.
 */
package app.callback;

import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.base.BaseActivity;
import com.velbevan.audio.R;

import helper.DelayedTask;
import app.language.DeviceType;
import databinding.SettingsBinding;
import app.ui.dialog.CommonMessageDialog;
import app.ui.dialog.ConfirmListener;
import app.core.AppConfig;
import app.core.AuthListener;
import app.core.AuthManagerHolder;

public final class SettingsLicenseCallback implements ConfirmListener, AuthListener, PermissionCallback2 {
    public final int kind;
    public final SettingsActivity activity;

    public SettingsLicenseCallback(SettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final void onSuccess2() {
        BaseActivity baseActivity = activity;
        // The switch row changes only when the config enables it. A licensed device then shows the
        // row (0, VISIBLE) and any other license type hides it (8, GONE).
        if (AppConfig.instance.showLicenseSwitch) {
            // The switch row is only shown for licensed devices
            int visibility = AuthManagerHolder.authManager.licenseType == DeviceType.LICENSED ? 1 : 0;
            int i = SettingsActivity.DEFAULT_VALUE;
            ((SettingsBinding) baseActivity.presenter).llSwitchLicense.setVisibility(visibility == 0 ? 8 : 0);
        }
        int i2 = SettingsActivity.DEFAULT_VALUE;
        ((SettingsBinding) baseActivity.presenter).llStartAuth.setVisibility(8);
        // The follow-up task runs on a new thread, not on the thread that delivered this callback.
        new Thread(new DelayedTask(26, this)).start();
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        switch (kind) {
            // Kind 0 ignores the confirm; every other kind opens the QR scanner.
            case 0:
                return;
            default:
                SettingsActivity.startQrScan(activity);
                return;
        }
    }

    @Override
    public final void onFail(int code, String error) {
        int i = SettingsActivity.DEFAULT_VALUE;
        SettingsActivity settingsActivity = activity;
        // The screen is refreshed before the failure code and message are shown.
        settingsActivity.refreshUi();
        SettingsActivity.showAuthResult(settingsActivity, code, error);
    }

    @Override
    public final void onGranted() {
        SettingsActivity settingsActivity = activity;
        // A true result from checkAuthState ends the flow here, and no dialog is shown.
        if (SettingsActivity.checkAuthState(settingsActivity)) {
            return;
        }
        CommonMessageDialog commonMessageDialog = settingsActivity.tipDialog;
        if (!commonMessageDialog.isAdded()) {
            commonMessageDialog.title = settingsActivity.getString(R.string.ai_tip);
            commonMessageDialog.message = settingsActivity.getString(R.string.ai_switch_license_tip);
            commonMessageDialog.okText = settingsActivity.getString(R.string.ai_scanning);
            commonMessageDialog.callback = new SettingsPermissionListener(settingsActivity, 3);
            commonMessageDialog.show(settingsActivity.getSupportFragmentManager(), settingsActivity.tag);
        }
    }
}
