/*
 * Handles the outcome of a Retrofit firmware download request. A successful HTTP response is
 * passed to DownloadUtil.saveNetworkFile under fileKey, with an UpgradeDownloadListener built from
 * this callback. A network failure or an unsuccessful status instead reports upgrade failure code
 * 3 to the listener held by the presenter.
 */
package app.device;

import com.selviro.lib.util.DownloadUtil;
import com.selviro.lib.util.LogUtil;

import app.binding.EqItemBinding;
import app.callback.CallbackDispatcher;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public final class DownloadCallbackImpl implements Callback {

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
    public void onFailure(Call call, Throwable throwable) {
        EqItemBinding presenter = this.presenterRef;
        // The failure goes through the presenter's listener as it is when the call fails, not
        // through the callback field of this object.
        CallbackDispatcher callback = (CallbackDispatcher) presenter.listener;
        callback.onUpgradeFailed(3);
    }

    @Override
    public void onResponse(Call call, Response response) {
        LogUtil.info(
                "BtUpgradeModelJLImpl",
                "downloadUpgradeFile code = " + response.raw().code());

        // Only 2xx codes count as success, so a 404 or 500 reaches the else branch and reports the
        // same code 3 as a transport failure.
        if (response.isSuccessful()) {
            UpgradeDownloadListener listener =
                    new UpgradeDownloadListener(this);
            DownloadUtil.saveNetworkFile(
                    this.fileKey,
                    response,
                    listener);
        } else {
            CallbackDispatcher callback =
                    (CallbackDispatcher) this.presenterRef.listener;
            callback.onUpgradeFailed(3);
        }
    }
}
