/*
 * Receives the Retrofit response for the firmware download: a response with a 2xx status is saved
 * to filePath by DownloadUtil, with FirmwareDownloadCallback continuing once the file is written,
 * while any other status or a transport failure reports upgrade failure code 3 to the presenter's
 * callback.
 */
package app.device;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import com.selviro.lib.util.DownloadUtil;
import com.selviro.lib.util.LogUtil;

public final class UpgradeDownloadCallback
implements Callback {
    public final FirmwareUpgradePresenter model;
    /**
     * Destination path passed to DownloadUtil.saveNetworkFile.
     */
    public final String filePath;

    public UpgradeDownloadCallback(FirmwareUpgradePresenter firmwareUpgradePresenter, String string) {
        this.model = firmwareUpgradePresenter;
        this.filePath = string;
    }

    @Override
    public void onResponse(Call apiCall, Response response2) {
        LogUtil.info("BtUpgradeModelImpl", "downloadUpgradeFile code = " + response2.raw().code());
        if (response2.isSuccessful()) {
            DownloadUtil.saveNetworkFile(this.filePath, response2, new FirmwareDownloadCallback(this));
        } else {
            this.model.callback.onUpgradeFailed(3);
        }
    }

    @Override
    public void onFailure(Call apiCall, Throwable throwable) {
        this.model.callback.onUpgradeFailed(3);
    }
}
