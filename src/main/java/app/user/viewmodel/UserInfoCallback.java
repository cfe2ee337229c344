/*
 * Handles the reply to a user-info fetch. A 2xx reply with a zero error code passes the user info
 * to the listener, marks the user logged in and caches that info in AppContext.analytics. Any
 * other reply or a transport failure reports onFail and sets the logged-in flag to false.
 */
package app.user.viewmodel;

import com.bumptech.glide.manager.Analytics;
import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.response.UserInfoResponse;
import com.selviro.velbevan.ui.CallbackHandler;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import core.AppContext;

public final class UserInfoCallback implements Callback {

    private static final String TAG = "UserViewModel";

    public final ResultCallback callback;

    /**
     * The assignment to a ResultCallback field compiles only because CallbackHandler is a
     * ResultCallback.
     */
    public UserInfoCallback(CallbackHandler callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        LogUtil.info(TAG, "getUserInfo " + response);
        Analytics a = AppContext.analytics;
        if (response.isSuccessful()) {
            UserInfoResponse uir = (UserInfoResponse) response.body();
            if (uir == null) {
                callback.onFail();
                a.setLoggedIn(false);
            } else {
                if (uir.getErrorCode() != 0) {
                    callback.onFail();
                    LogUtil.info(TAG, "getUserInfo " + uir.getMessage());
                    a.setLoggedIn(false);
                } else {
                    // The listener runs before the login flag and cached info are updated here.
                    callback.onSuccess(uir.getData().getUserInfo());
                    a.setLoggedIn(true);
                    a.setUserInfo(uir.getData().getUserInfo());
                }
            }
        } else {
            callback.onFail();
            a.setLoggedIn(false);
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        LogUtil.info(TAG, "getUserInfo onFailure" + t);
        AppContext.analytics.setLoggedIn(false);
        callback.onFail();
    }
}
