package app.user.viewmodel;

import com.bumptech.glide.manager.Analytics;
import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.response.LoginResponse;

import app.net.ApiCall;
import app.net.Response2;
import app.net.ResponseCallback;
import core.AppContext;

/**
 * Saves the login session when a login succeeds, then always forwards the call to the delegate, so
 * the delegate sees every response either way.
 */
public final class LoginCallback implements ResponseCallback {

    private static final String TAG = "UserViewModel";

    public final ResponseCallback delegate;
    public final int type; // 0=registerUser, otherwise login

    public LoginCallback(ResponseCallback delegate, int type) {
        this.delegate = delegate;
        this.type = type;
    }

    @Override
    public final void onResponse(ApiCall call, Response2 response) {
        if (type != 0) {
            LogUtil.info(TAG, "login = " + response);
            if (response.isSuccessful()) {
                LoginResponse lr = (LoginResponse) response.body;
                LogUtil.info(TAG, "login data = " + lr);
                // Only a non-null body with error code 0 updates the session. getData() is assumed
                // to be non-null at that point.
                if (lr != null && lr.getErrorCode() == 0) {
                    Analytics a = AppContext.analytics;
                    a.setLoggedIn(true);
                    a.setToken(lr.getData().getToken());
                    a.setUserInfo(lr.getData().getUserInfo());
                }
            }
        } else {
            // A register response changes no session state; only the delegate handles it.
            LogUtil.info(TAG, "registerUser response = " + response);
        }
        delegate.onResponse(call, response);
    }

    @Override
    public final void onFailure(ApiCall call, Throwable t) {
        delegate.onFailure(call, t);
    }
}
