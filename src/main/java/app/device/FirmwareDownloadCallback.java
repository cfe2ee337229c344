/*
 * Continues a firmware upgrade once the update file has been saved: the file is read into memory
 * and handed to the presenter's OTA manager, with the packet size taken from the communication
 * manager's maximum payload, before prepareToUpdate starts the update. A read failure and a failed
 * download both report upgrade failure code 3 to the presenter's callback.
 */
package app.device;

import com.galvozo.utils.FileUtils;
import com.selviro.lib.util.DownloadUtil;
import com.selviro.lib.util.LogUtil;

import java.io.File;
import java.io.IOException;

public final class FirmwareDownloadCallback implements DownloadUtil.DownloadListener {
    public final UpgradeDownloadCallback downloadCallback;

    public FirmwareDownloadCallback(UpgradeDownloadCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish(File file) {
        UpgradeDownloadCallback upgradeDownloadCallback = downloadCallback;
        try {
            // Data and packet size are set before prepareToUpdate so the update is prepared with
            // both in place.
            byte[] readFile = FileUtils.readFile(file.getAbsolutePath());
            LogUtil.info("BtUpgradeModelImpl", "upgradeData len = " + readFile.length);
            FirmwareUpgradePresenter firmwareUpgradePresenter = upgradeDownloadCallback.model;
            firmwareUpgradePresenter.otaManager.setOtaData(readFile);
            firmwareUpgradePresenter.otaManager.setPacketSize(firmwareUpgradePresenter.commManager.getMaxPayloadSize());
            firmwareUpgradePresenter.otaManager.prepareToUpdate();
        } catch (IOException e) {
            upgradeDownloadCallback.model.callback.onUpgradeFailed(3);
        }
    }

    @Override
    public void onFailure() {
        downloadCallback.model.callback.onUpgradeFailed(3);
    }

    @Override
    public void onProgress(int progress) {
    }
}
