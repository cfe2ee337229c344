/*
 * Wraps another Retrofit callback for register and login calls and adds one step before
 * forwarding. For a login reply with a 2xx status and a zero error code, it records the logged-in
 * flag, token and user info in AppContext.analytics. The wrapped callback then receives every
 * response and failure unchanged, so it runs after that state is stored.
 */
package app.user.viewmodel;

import com.bumptech.glide.manager.Analytics;
import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.response.LoginResponse;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import core.AppContext;

public final class LoginCallback implements Callback {

    private static final String TAG = "UserViewModel";

    public final Callback delegate;
    public final int type; // 0=registerUser, otherwise login

    public LoginCallback(Callback delegate, int type) {
        this.delegate = delegate;
        this.type = type;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (type != 0) {
            LogUtil.info(TAG, "login = " + response);
            if (response.isSuccessful()) {
                LoginResponse lr = (LoginResponse) response.body();
                LogUtil.info(TAG, "login data = " + lr);
                if (lr != null && lr.getErrorCode() == 0) {
                    Analytics a = AppContext.analytics;
                    a.setLoggedIn(true);
                    a.setToken(lr.getData().getToken());
                    a.setUserInfo(lr.getData().getUserInfo());
                }
            }
        } else {
            LogUtil.info(TAG, "registerUser response = " + response);
        }
        // Reached for both types and for failed logins too, so the delegate must check the result
        // itself.
        delegate.onResponse(call, response);
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        delegate.onFailure(call, t);
    }
}
