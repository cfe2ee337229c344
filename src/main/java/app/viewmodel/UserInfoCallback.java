/*
 * Handles the response to a user-info request and keeps the user store's logged-in flag in step
 * with it. Only an HTTP success with error code 0 marks the user logged in and stores the info. A
 * network failure, an HTTP error, a missing body or any other code clears the flag and calls
 * onFail.
 */
package app.viewmodel;

import app.audio.FeatureLog;
import app.callback.UserInfoEditCallback;
import app.config.EqConstants;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import app.config.UserStore;
import com.selviro.ai.data.response.UserInfoResponse;

public final class UserInfoCallback implements Callback {
    public final ResultListener callback;

    public UserInfoCallback(final UserInfoEditCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        FeatureLog.logInfo("UserViewModel", "getUserInfo onFailure" + t);
        EqConstants.instance.setLoggedIn(false);
        callback.onFail();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        FeatureLog.logInfo("UserViewModel", "getUserInfo " + response);
        if (response.isSuccessful()) {
            final UserInfoResponse data = (UserInfoResponse) response.body();
            final UserStore analytics = EqConstants.instance;
            if (data == null) {
                callback.onFail();
                analytics.setLoggedIn(false);
                return;
            }
            if (data.getErrorCode() == 0) {
                // onSuccess runs before the store is updated, so a listener that reads the store
                // at that moment still sees the previous user info and logged-in flag.
                callback.onSuccess(data.getData().getUserInfo());
                analytics.setLoggedIn(true);
                analytics.setUserInfo(data.getData().getUserInfo());
            } else {
                callback.onFail();
                FeatureLog.logInfo("UserViewModel", "getUserInfo " + data.getMessage());
                analytics.setLoggedIn(false);
            }
        } else {
            callback.onFail();
            EqConstants.instance.setLoggedIn(false);
        }
    }
}
