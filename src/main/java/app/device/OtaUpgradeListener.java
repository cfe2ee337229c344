/*
 * Adapts OTA upgrade callbacks into calls on a CallbackDispatcher, rounding progress to whole
 * percent. Cancel and error are both reported as failure code 4. When the upgrade stops, it
 * reaches through the dispatcher's target, which must be a FirmwareUpgradeActivity or the cast
 * throws. It dismisses that activity's loading dialog and finishes the activity.
 */
package app.device;

import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.ui.FirmwareUpgradeActivity;

import app.callback.CallbackDispatcher;

public final class OtaUpgradeListener implements IUpgradeCallback {

    public final CallbackDispatcher callback;

    public OtaUpgradeListener(CallbackDispatcher callback) {
        this.callback = callback;
    }

    @Override
    public void onStartOTA() {
        LogUtil.debug("BtUpgradeModelJLImpl", "onStartOTA");
        this.callback.onUpgradeComplete();
    }

    @Override
    public void onProgress(int type, float progress) {
        // Math.round on a float yields an int. For example, 42.5 becomes 43 and 42.4 becomes 42.
        int progressPercent = Math.round(progress);
        this.callback.onUpgradeProgress(progressPercent);
        LogUtil.debug(
                "BtUpgradeModelJLImpl",
                "onProgress " + type + " " + progressPercent);
    }

    @Override
    public void onStopOTA() {
        LogUtil.debug("BtUpgradeModelJLImpl", "onStopOTA");
        FirmwareUpgradeActivity activity =
                (FirmwareUpgradeActivity) this.callback.target;
        int index = FirmwareUpgradeActivity.DEFAULT_INDEX;
        // The dialog is dismissed only on a live activity, but finish is called either way.
        if (!activity.isDestroyed()) {
            activity.loadingDialog.dismiss();
        }
        activity.finish();
    }

    @Override
    public void onCancelOTA() {
        LogUtil.debug("BtUpgradeModelJLImpl", "onCancelOTA");
        this.callback.onUpgradeFailed(4);
    }

    @Override
    public void onError(BaseError error) {
        LogUtil.debug("BtUpgradeModelJLImpl", "onError " + error);
        this.callback.onUpgradeFailed(4);
    }

    @Override
    public void onNeedReconnect(String address, boolean currentAudioDevice) {
        // no-op
    }
}
