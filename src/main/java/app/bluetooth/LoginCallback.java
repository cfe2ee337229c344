package app.bluetooth;

import com.bumptech.glide.manager.Analytics;
import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.response.UserInfoResponse;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

/**
 * Handles the response from fetching user information.
 */
public final class LoginCallback implements Callback {
    public final Analytics loginManager;

    /**
     * Handles the response from fetching user information.
     */
    public LoginCallback(Analytics loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        LogUtil.info("LoginManager", "getUserInfoFromNet response = " + response);

        // An unsuccessful response, or a null body, leaves the login state untouched.
        if (response.isSuccessful()) {
            UserInfoResponse info = (UserInfoResponse) response.body();

            if (info == null) {
                LogUtil.error("LoginManager", "getUserInfoFromNet error");
                return;
            }

            LogUtil.info("LoginManager", "getUserInfoFromNet info  " + info);

            // If the API returns a success code, set as logged in and save the user.
            if (info.getErrorCode() == 0) {
                Analytics manager = this.loginManager;
                manager.setLoggedIn(true);
                manager.setUserInfo(info.getData().getUserInfo());
            }
        }
    }

    /**
     * Callback triggered on network request failure.
     */
    @Override
    public final void onFailure(Call call, Throwable error) {
        LogUtil.error("LoginManager", "getUserInfoFromNet error");
        // A network failure explicitly marks the user logged out.
        this.loginManager.setLoggedIn(false);
    }
}
