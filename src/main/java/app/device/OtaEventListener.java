/*
 * Bridges firmware-update events to the upgrade presenter's callback dispatcher and logs each
 * event under one tag. Pause and continue only log. Start, progress, refusal and error are
 * forwarded when a dispatcher is set, and finish closes the upgrade screen. With no dispatcher,
 * every event only logs, except that an allowed update still starts.
 */
package app.device;

import com.galvozo.fota.OtaManager;
import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.ui.FirmwareUpgradeActivity;

import app.callback.CallbackDispatcher;

public final class OtaEventListener implements OtaManager.EventListener {

    public final FirmwareUpgradePresenter model;

    public OtaEventListener(FirmwareUpgradePresenter model) {
        this.model = model;
    }

    @Override
    public void onOtaStart() {
        LogUtil.info("BtUpgradeModelImpl", "onOtaStart");
        CallbackDispatcher cb = model.callback;
        if (cb != null) {
            cb.onUpgradeComplete();
        }
    }

    @Override
    public void onOtaProgress(int progress) {
        LogUtil.info("BtUpgradeModelImpl", "onOtaProgress " + progress);
        CallbackDispatcher cb = model.callback;
        if (cb != null) {
            cb.onUpgradeProgress(progress);
        }
    }

    @Override
    public void onOtaPause() {
        LogUtil.info("BtUpgradeModelImpl", "onOtaPause");
    }

    @Override
    public void onOtaContinue() {
        LogUtil.info("BtUpgradeModelImpl", "onOtaContinue");
    }

    @Override
    public void onOtaAllowUpdate(boolean allow) {
        LogUtil.info("BtUpgradeModelImpl", "onOtaAllowUpdate " + allow);
        if (allow) {
            // Permission granted: the presenter's OTA manager starts the transfer right away.
            model.otaManager.startOTA();
        } else {
            CallbackDispatcher cb = model.callback;
            if (cb != null) {
                // A refused update and any error both report failure 4; the error code itself is
                // neither logged nor passed on.
                cb.onUpgradeFailed(4);
            }
        }
    }

    @Override
    public void onOtaFinish() {
        LogUtil.info("BtUpgradeModelImpl", "onOtaFinish");
        CallbackDispatcher cb = model.callback;
        if (cb != null) {
            // The dispatcher's target must be a FirmwareUpgradeActivity, or this cast throws.
            FirmwareUpgradeActivity activity = (FirmwareUpgradeActivity) cb.target;
            // The dialog is dismissed only while the activity is alive, but finish() is called
            // either way.
            if (!activity.isDestroyed()) activity.loadingDialog.dismiss();
            activity.finish();
        }
    }

    @Override
    public void onOtaError(int code) {
        LogUtil.info("BtUpgradeModelImpl", "onOtaError");
        CallbackDispatcher cb = model.callback;
        if (cb != null) {
            cb.onUpgradeFailed(4);
        }
    }
}
