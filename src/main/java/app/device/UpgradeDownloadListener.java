/*
 * Reacts to a firmware download. On finish, it points the presenter's upgrade manager at the
 * downloaded file and starts OTA with an OtaUpgradeListener wrapping the model's dispatcher. On
 * failure, it reports failure code 3 through the presenter's listener. Start and progress events
 * are ignored.
 */
package app.device;

import com.selviro.lib.util.DownloadUtil;
import com.selviro.lib.util.LogUtil;

import java.io.File;

import app.binding.EqItemBinding;
import app.bluetooth.JlOtaManager;
import app.callback.CallbackDispatcher;

public final class UpgradeDownloadListener implements DownloadUtil.DownloadListener {

    public final DownloadCallbackImpl model;

    public UpgradeDownloadListener(DownloadCallbackImpl model) {
        this.model = model;
    }

    @Override
    public void onFinish(File file) {
        LogUtil.info(
                "BtUpgradeModelJLImpl",
                "upgradeData len = " + file.length());

        DownloadCallbackImpl model = this.model;
        // The upgrade manager must be a JlOtaManager. The path is set before startOTA so that OTA
        // reads this file.
        EqItemBinding presenter = model.presenterRef;

        ((JlOtaManager) presenter.upgradeManager).setFirmwarePath(file.getPath());
        ((JlOtaManager) presenter.upgradeManager).startOTA(new OtaUpgradeListener(model.callback));
    }

    @Override
    public void onStart() {
        // no-op
    }

    @Override
    public void onProgress(int progress) {
        // no-op
    }

    @Override
    public void onFailure() {
        EqItemBinding presenter = this.model.presenterRef;
        // Failure goes through the presenter's listener rather than model.callback.
        CallbackDispatcher callback = (CallbackDispatcher) presenter.listener;
        callback.onUpgradeFailed(3);
    }
}
