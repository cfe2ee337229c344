/*
 * Implements the RCSP action callback by writing one log line per outcome; neither outcome uses
 * the device or the success message.
 */
package app.rcsp;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.selviro.lib.util.LogUtil;

/**
 * Logs the result of an RCSP setting DeviceSettingsModelJLImpl writes, chosen by id:
 * 0 - configEqInfo, 1 - configKeySettings.
 */
public final class Callback implements OnRcspActionCallback {
    public final int id;

    public Callback(int id) {
        this.id = id;
    }

    private String action() {
        // Only 0 is checked, so any other id, not just 1, logs as configKeySettings.
        return id == 0 ? "configEqInfo" : "configKeySettings";
    }

    @Override
    public void onSuccess(BluetoothDevice device, Object message) {
        LogUtil.info("DeviceSettingsModelJLImpl", action() + " onSuccess");
    }

    @Override
    public void onError(BluetoothDevice device, BaseError error) {
        // The error is joined through string concatenation, so a null error prints as null.
        LogUtil.info("DeviceSettingsModelJLImpl", action() + " onError " + error);
    }
}
