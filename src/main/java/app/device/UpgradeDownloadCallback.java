package app.device;

import app.net.ApiCall;
import app.net.Response2;
import app.net.ResponseCallback;

import com.selviro.lib.util.DownloadUtil;
import com.selviro.lib.util.LogUtil;

public final class UpgradeDownloadCallback
implements ResponseCallback {
    public final FirmwareUpgradePresenter model;
    public final String filePath;

    public UpgradeDownloadCallback(FirmwareUpgradePresenter firmwareUpgradePresenter, String string) {
        this.model = firmwareUpgradePresenter;
        this.filePath = string;
    }

    @Override
    public void onDownloadResponse(ApiCall apiCall, Response2 response2) {
        LogUtil.info("BtUpgradeModelImpl", "downloadUpgradeFile code = " + response2.rawResponse.code);
        if (response2.isSuccessful()) {
            DownloadUtil.saveNetworkFile(this.filePath, response2, new FirmwareDownloadCallback(this));
        }
    }

    @Override
    public void onFailure(ApiCall apiCall, Throwable throwable) {
        this.model.callback.onStateChanged(3);
    }
}
