package app.device;

import com.selviro.lib.util.DownloadUtil;
import com.selviro.lib.util.LogUtil;

import app.binding.EqItemBinding;
import app.callback.CallbackDispatcher;
import app.net.ApiCall;
import app.net.NetworkResponse;
import app.net.ResponseCallback;

public final class DownloadCallbackImpl implements ResponseCallback {

    public final EqItemBinding presenterRef;
    public final String fileKey;
    public final CallbackDispatcher callback;

    public DownloadCallbackImpl(
            EqItemBinding presenter,
            String fileKey,
            CallbackDispatcher callback) {
        this.presenterRef = presenter;
        this.fileKey = fileKey;
        this.callback = callback;
    }

    @Override
    public void onDownloadFailure(ApiCall call, Throwable throwable) {
        EqItemBinding presenter = this.presenterRef;
        CallbackDispatcher callback = (CallbackDispatcher) presenter.listener;
        callback.showUpgradeFailure(3);
    }

    @Override
    public void onDownloadResponse(ApiCall call, NetworkResponse response) {
        LogUtil.info(
                "BtUpgradeModelJLImpl",
                "downloadUpgradeFile code = " + response.rawResponse.code);

        if (response.isSuccessful()) {
            UpgradeDownloadListener listener =
                    new UpgradeDownloadListener(this);
            DownloadUtil.saveNetworkFile(
                    this.fileKey,
                    response,
                    listener);
        }
    }
}
