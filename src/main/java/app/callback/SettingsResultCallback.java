/*
 * An activity result callback for the settings screen that turns an authorization result string
 * into a device confirmation dialog. An empty result shows an unbind or an auth failure message,
 * depending on bindMode. Otherwise it builds a callback holding the result string and shows the
 * screen's extra dialog. The dialog names the stored device by its name and MAC, or, when either
 * is missing, by its masked and full device id.
 */
package app.callback;

import androidx.activity.result.ActivityResultCallback;

import app.core.AuthManagerHolder;
import app.core.CallTransDaoHolder;
import app.ui.dialog.CommonMessageDialog;
import app.ui.dialog.ResultCallback;
import statusbar.StatusBarUtils;
import app.util.StringUtils;
import com.selviro.ai.data.DeviceInfo;
import com.selviro.ai.ui.SettingsActivity;
import com.velbevan.audio.R;

public final class SettingsResultCallback implements ActivityResultCallback, ResultCallback {

    public final int mode;
    public final SettingsActivity activity;

    public SettingsResultCallback(SettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        String str = (String) obj;
        if (StringUtils.isEmpty(str)) {
            // bindMode 1 reports a failed unbind, and every other value reports a failed
            // authorization.
            if (this.activity.bindMode == 1) {
                this.activity.showAuthDialog(this.activity.getString(R.string.ai_unbind_failed));
            } else {
                this.activity.showAuthDialog(this.activity.getString(R.string.auth_fail));
            }

            return;
        }

        // The constant 11 and the result string go into the callback that is attached to the
        // dialog below.
        com.google.gson.internal.d_2 callback = new com.google.gson.internal.d_2(this.activity, 11, str);

        String mac = "";
        String deviceName = "";
        // MAC and name stay empty when no device is stored, which selects the device-id form of the
        // message.
        DeviceInfo deviceInfo = (DeviceInfo) CallTransDaoHolder.callTransDao.primary;
        if (deviceInfo != null) {
            mac = deviceInfo.getMac();
            deviceName = deviceInfo.getDeviceName();
        }

        CommonMessageDialog dialog = this.activity.extraDialog;
        // If the dialog is already added, nothing is changed, so it is not shown twice.
        if (dialog.isAdded()) {
            return;
        }

        dialog.title = this.activity.getString(R.string.ai_tip);
        // With no stored device, both format arguments come from the same deviceId: first masked
        // by StatusBarUtils.mask, then in full.
        dialog.message = (StringUtils.isEmpty(mac) || StringUtils.isEmpty(deviceName))
                ? this.activity.getString(R.string.auth_device_confirm_tip, StatusBarUtils.mask(AuthManagerHolder.authManager.deviceId), AuthManagerHolder.authManager.deviceId)
                : this.activity.getString(R.string.auth_device_confirm_tip, deviceName, mac);
        dialog.callback = callback;
        dialog.show(this.activity.getSupportFragmentManager(), this.activity.tag);
    }

}
