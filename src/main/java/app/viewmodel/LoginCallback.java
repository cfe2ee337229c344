/*
 * Wraps a caller's Retrofit callback for login-style requests and passes each response on
 * unchanged. Mode 0 and modes above 1 first record the session in the user store when the login
 * succeeds, while mode 1 only logs.
 */
package app.viewmodel;

import app.audio.FeatureLog;
import app.config.EqConstants;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import app.config.UserStore;
import com.selviro.ai.data.response.LoginResponse;

public final class LoginCallback implements Callback {
    public final Callback delegate;
    public final int mode;

    public LoginCallback(final Callback responseCallback, final int mode) {
        this.mode = mode;
        this.delegate = responseCallback;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        // Failures are forwarded untouched in every mode.
        switch (mode) {
            case 0 -> delegate.onFailure(call, t);
            case 1 -> delegate.onFailure(call, t);
            default -> delegate.onFailure(call, t);
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        final UserStore analytics = EqConstants.instance;
        switch (mode) {
            case 0 -> {
                FeatureLog.logInfo("UserViewModel", "thirdLogin = " + response);
                // The session is stored only when the HTTP call succeeded and the body carries
                // error code 0. A null body or any other code leaves the store as it was; for
                // example, error code 1 still reaches the delegate but sets nothing.
                if (response.isSuccessful()) {
                    final LoginResponse data = (LoginResponse) response.body();
                    FeatureLog.logInfo("UserViewModel", "thirdLogin data = " + data);
                    if (data != null && data.getErrorCode() == 0) {
                        // The logged-in flag, token and user info are set before the delegate
                        // runs, so the delegate already sees the new session.
                        analytics.setLoggedIn(true);
                        analytics.setToken(data.getData().getToken());
                        analytics.setUserInfo(data.getData().getUserInfo());
                    }
                }
                // The delegate is called whether or not the login was accepted.
                delegate.onResponse(call, response);
            }
            case 1 -> {
                FeatureLog.logInfo("UserViewModel", "registerUser response = " + response);
                // No session is stored in this mode.
                delegate.onResponse(call, response);
            }
            default -> {
                FeatureLog.logInfo("UserViewModel", "login = " + response);
                // Same storing rule as in mode 0.
                if (response.isSuccessful()) {
                    final LoginResponse data = (LoginResponse) response.body();
                    FeatureLog.logInfo("UserViewModel", "login data = " + data);
                    if (data != null && data.getErrorCode() == 0) {
                        analytics.setLoggedIn(true);
                        analytics.setToken(data.getData().getToken());
                        analytics.setUserInfo(data.getData().getUserInfo());
                    }
                }
                delegate.onResponse(call, response);
            }
        }
    }
}
