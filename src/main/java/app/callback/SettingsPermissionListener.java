/*
 * Serves the settings screen's dialog and permission callbacks, and kind chooses what confirm
 * does: 0 does nothing, 2 opens the server type picker, and any other kind sets bindMode to 1 and
 * opens the QR scanner. After permission is granted, it requests device activation with bindMode
 * 0, unless checkAuthState returns true.
 */
package app.callback;

import com.selviro.ai.ui.SettingsActivity;

import app.ui.dialog.ConfirmListener;
import app.ui.dialog.PickerDialog2;
import app.core.AppConfig;
import app.core.AuthManagerHolder;

import java.util.List;

public final class SettingsPermissionListener implements ConfirmListener, PermissionCallback2 {
    public final int kind;
    public final SettingsActivity activity;

    public SettingsPermissionListener(SettingsActivity settingsActivity, int i) {
        this.kind = i;
        this.activity = settingsActivity;
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        SettingsActivity settingsActivity = activity;
        switch (kind) {
            case 0:
                break;
            case 2:
                {
                    PickerDialog2 pickerDialog2 = settingsActivity.confirmDialog;
                    // An already shown picker is left as it is.
                    if (pickerDialog2.isAdded()) {
                        break;
                    }
                    List serverTypeOptions = settingsActivity.serverTypeOptions;
                    // A null option list keeps the picker's current items.
                    if (serverTypeOptions != null) {
                        pickerDialog2.items = serverTypeOptions;
                    }
                    pickerDialog2.listener = new SettingsResultCallback(settingsActivity, 4);
                    // The picker opens at the configured server type, and its choice goes to
                    // SettingsResultCallback kind 4.
                    pickerDialog2.defaultPosition = AppConfig.instance.serverType;
                    pickerDialog2.show(settingsActivity.getSupportFragmentManager(), settingsActivity.tag);
                    break;
                }
            default:
                settingsActivity.bindMode = 1;
                SettingsActivity.startQrScan(settingsActivity);
                return;
        }
    }

    @Override
    public final void onGranted() {
        SettingsActivity settingsActivity = activity;
        if (SettingsActivity.checkAuthState(settingsActivity)) {
            return;
        }
        settingsActivity.showLoading();
        // bindMode 0 marks this activation path; the confirm path sets 1 before a QR scan.
        settingsActivity.bindMode = 0;
        // Loading is shown before the request. The result returns through a CallbackDispatcher of
        // kind 2 that wraps this listener.
        AuthManagerHolder.authManager.requestDeviceActivation(new CallbackDispatcher(2, this));
    }
}
