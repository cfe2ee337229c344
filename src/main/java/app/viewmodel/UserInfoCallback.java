package app.viewmodel;

import app.audio.FeatureLog;
import app.callback.UserInfoEditCallback;
import app.config.EqConstants;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import com.bumptech.glide.manager.r_2;
import com.selviro.ai.data.response.UserInfoResponse;

/**
 * Fetches the profile and keeps the stored logged-in flag in step: false on every failure path,
 * true with saved user info only for error code 0.
 */
public final class UserInfoCallback implements Callback {
    public final ResultListener callback;

    public UserInfoCallback(final UserInfoEditCallback callback) {
        this.callback = callback;
    }

    /**
     * A network failure also marks the user as logged out.
     */
    @Override
    public final void onFailure(Call call, Throwable t) {
        FeatureLog.logInfo("UserViewModel", "getUserInfo onFailure" + t);
        EqConstants.analytics.K(false);
        callback.onFail();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        FeatureLog.logInfo("UserViewModel", "getUserInfo " + response);
        if (response.isSuccessful()) {
            final UserInfoResponse data = (UserInfoResponse) response.body();
            final r_2 analytics = EqConstants.analytics;
            // A successful HTTP status with no body counts as failure.
            if (data == null) {
                callback.onFail();
                analytics.K(false);
                return;
            }
            if (data.getErrorCode() == 0) {
                callback.onSuccess(data.getData().getUserInfo());
                analytics.K(true);
                analytics.L(data.getData().getUserInfo());
            } else {
                callback.onFail();
                FeatureLog.logInfo("UserViewModel", "getUserInfo " + data.getMessage());
                analytics.K(false);
            }
        } else {
            callback.onFail();
            EqConstants.analytics.K(false);
        }
    }
}
