package app.bluetooth;

import com.bumptech.glide.manager.r_2;
import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.response.UserInfoResponse;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

/**
 * Handles the response from fetching user information.
 */
public final class LoginCallback implements Callback {
    public final r_2 loginManager;

    /**
     * Handles the response from fetching user information.
     */
    public LoginCallback(r_2 loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        LogUtil.info("LoginManager", "getUserInfoFromNet response = " + response);

        // An unsuccessful response, or a null body, leaves the login state untouched.
        if (response.isSuccess()) {
            UserInfoResponse info = (UserInfoResponse) response.data;

            if (info == null) {
                LogUtil.error("LoginManager", "getUserInfoFromNet error");
                return;
            }

            LogUtil.info("LoginManager", "getUserInfoFromNet info  " + info);

            // If the API returns a success code, set as logged in and save the user.
            if (info.getErrorCode() == 0) {
                r_2 manager = this.loginManager;
                manager.K(true);
                manager.M(info.getData().getUserInfo());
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
        this.loginManager.K(false);
    }
}
