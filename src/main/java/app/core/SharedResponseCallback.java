/*
 * One Retrofit callback class serves several request kinds, casting owner and callback according
 * to kind. Kind 0 handles AuthManager.requestDeviceActivation, with the AuthManager as owner and
 * an AuthListener as callback. Kind 1 handles a user deletion and reports to a ResultListener.
 * Kinds 2 and 3 complete a CompletableFuture. Any other kind forwards the outcome to an inner
 * Callback on the owning ExecutorCall's callbackExecutor. The kind must match the objects passed
 * in, because a mismatch fails with ClassCastException only when a reply arrives.
 */
package app.core;

import retrofit2.Call;
import app.net.ExecutorCall;
import retrofit2.HttpException;
import retrofit2.Response;
import app.speech.BackgroundTask;
import app.viewmodel.ResultListener;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.LicenseResponse;
import app.audio.FeatureLog;
import app.config.EqConstants;
import app.language.DeviceType;
import app.util.StringUtils;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public final class SharedResponseCallback implements retrofit2.Callback {
    // Selects which request this callback handles
    public final int kind;
    /**
     * Owning object: an AuthManager for kind 0, an ExecutorCall for the forwarding kinds, and
     * unused for kinds 1 to 3.
     */
    public final Object owner;
    /**
     * Receiver of the result, whose type depends on kind.
     */
    public final Object callback;

    public SharedResponseCallback(Object owner, int kind, Object callback) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * Transport failures: kind 0 reports code 1, kind 1 calls onFail, and kinds 2 and 3 complete
     * the future exceptionally with the same throwable.
     */
    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable t) {
        switch (this.kind) {
            case 0:
                FeatureLog.logInfo("AuthManager", "Auth onFailure result " + t.getMessage());
                ((AuthListener) this.callback).onFail(1, "请求异常 " + t.getMessage());
                return;
            case 1:
                FeatureLog.logInfo("UserViewModel", "deleteUser " + t);
                ((ResultListener) this.callback).onFail();
                return;
            case 2:
                ((CompletableFuture) this.callback).completeExceptionally(t);
                return;
            case 3:
                ((CompletableFuture) this.callback).completeExceptionally(t);
                return;
            default:
                // Forwarding kinds run the inner callback on the call's executor instead of the
                // thread that received the failure.
                Executor executor = ((ExecutorCall) this.owner).callbackExecutor;
                retrofit2.Callback inner = (retrofit2.Callback) this.callback;
                BackgroundTask task = new BackgroundTask(this, inner, t, 7);
                executor.execute(task);
                return;
        }
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        switch (this.kind) {
            case 0:
                // Kind 0 checks the status first, then the body, then the error code and data.
                boolean success = response.isSuccessful();
                Object obj = this.callback;
                if (!success) {
                    ((AuthListener) obj).onFail(1, "请求失败");
                    return;
                }
                LicenseResponse body = (LicenseResponse) response.body();
                if (body == null) {
                    ((AuthListener) obj).onFail(1, "响应体为空");
                    return;
                }
                FeatureLog.logInfo("AuthManager", "Auth result " + body);
                int errorCode = body.getErrorCode();
                String data = body.getData();
                // A server error or empty data wipes the stored license (empty data, type 0, flag
                // 0 and time 0) along with the in-memory fields. The failure message lists the
                // manager's bid and pid and the returned data. onFail gets the server code, which
                // is 0 when only the data was empty.
                if (errorCode != 0 || StringUtils.isEmpty(data)) {
                    AuthManager manager = (AuthManager) this.owner;
                    String deviceId = manager.deviceId;
                    String defaultString = DeviceType.DEFAULT_STRING;
                    AuthManager.saveLicense(manager, deviceId, "", 0, 0, 0L);
                    String buildLicenseInfo = AuthManager.buildLicenseInfo(manager.bid, manager.pid, manager.deviceId, data);
                    ((AuthListener) obj).onFail(errorCode, buildLicenseInfo);
                    return;
                }
                String type = body.getLicenseType();
                String calltransType = body.getIsTranslation();
                // An empty type or flag defaults to "0". Non-numeric text makes Integer.parseInt
                // throw before anything is saved.
                if (StringUtils.isEmpty(type)) {
                    String defaultString = DeviceType.DEFAULT_STRING;
                    type = String.valueOf(0);
                }
                if (StringUtils.isEmpty(calltransType)) {
                    String defaultString = DeviceType.DEFAULT_STRING;
                    calltransType = String.valueOf(0);
                }
                AuthManager.saveLicense((AuthManager) this.owner, ((AuthManager) this.owner).deviceId, data, Integer.parseInt(type), Integer.parseInt(calltransType), System.currentTimeMillis() / 1000);
                // Posted after saving, so the event and the UI refresh see the new license.
                AppConfig.instance.post(AppConfig.instance.authEvent);
                ((AuthManager) this.owner).refreshUi();
                ((AuthListener) obj).onSuccess2();
                return;
            case 1:
                FeatureLog.logInfo("UserViewModel", "deleteUser " + response);
                CommonResponse<Object> body2 = (CommonResponse) response.body();
                if (body2 == null) {
                    ((ResultListener) this.callback).onFail();
                    return;
                }
                CommonResponse<Object> commonResponse = body2;
                FeatureLog.logInfo("UserViewModel", "deleteUser response " + commonResponse);
                // Only error code 0 clears EqConstants before reporting success. Any other code
                // just calls onFail, as a missing body does.
                if (commonResponse.getErrorCode() == 0) {
                    EqConstants.instance.clear();
                    ((ResultListener) this.callback).onSuccess(Boolean.TRUE);
                    return;
                } else {
                    ((ResultListener) this.callback).onFail();
                    return;
                }
            case 2:
                // Kind 2 completes with the body and turns non-2xx replies into an HttpException. Kind
                // 3 completes with the raw response whatever the status.
                if (response.isSuccessful()) {
                    ((CompletableFuture) this.callback).complete(response.body());
                    return;
                } else {
                    ((CompletableFuture) this.callback).completeExceptionally(new HttpException(response));
                    return;
                }
            case 3:
                ((CompletableFuture) this.callback).complete(response);
                return;
            default:
                // Hands the response to the inner callback on the executor, as onFailure does for
                // errors.
                Executor executor = ((ExecutorCall) this.owner).callbackExecutor;
                retrofit2.Callback inner = (retrofit2.Callback) this.callback;
                BackgroundTask task = new BackgroundTask(this, inner, response, 6);
                executor.execute(task);
                return;
        }
    }
}
