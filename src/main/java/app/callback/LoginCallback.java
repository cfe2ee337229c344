/*
 * Handles the result of a Retrofit login call for the login screen. Kind 0 is one login request,
 * and any other kind is the third-party one, going by the marker text in its messages. Transport
 * failures, non-2xx replies, empty bodies and non-zero error codes all end in a loading tip with
 * failure text. A reply with error code 0 counts as success: it may open the AI home screen, and
 * it closes the login screen.
 */
package app.callback;

import com.selviro.ai.data.response.LoginResponse;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.BindPhoneActivity;
import com.selviro.ai.ui.LoginActivity;
import com.velbevan.audio.R;
import app.common.ActivityUtils;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import app.util.StringUtils;

public final class LoginCallback implements Callback {
    public final LoginActivity activity;
    public final int kind;

    public LoginCallback(LoginActivity loginActivity, int i) {
        this.kind = i;
        this.activity = loginActivity;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        // Only transport failures with no reply at all land here. The tip joins the localized
        // failure text, a fixed marker for the login kind and the exception message.
        int i = this.kind;
        LoginActivity loginActivity = this.activity;
        switch (i) {
            case 0: {
                String str = loginActivity.getString(R.string.ai_login_fail) + " 登录异常 " + th.getMessage();
                int noValue = LoginActivity.NO_VALUE;
                loginActivity.showLoadingTip(str, false);
                return;
            }
            default: {
                String str = loginActivity.getString(R.string.ai_login_fail) + " 三方登录异常 " + th.getMessage();
                int noValue = LoginActivity.NO_VALUE;
                loginActivity.showLoadingTip(str, false);
                return;
            }
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        int i = this.kind;
        LoginActivity loginActivity = this.activity;
        switch (i) {
            case 0:
                // isSuccessful only checks the HTTP status; the app-level result is read from
                // errorCode in the body, and only 0 means success.
                if (response.isSuccessful()) {
                    LoginResponse loginResponse = (LoginResponse) response.body();
                    if (loginResponse == null || loginResponse.getErrorCode() != 0) {
                        // A body with an error code is mapped to that code's own message, while a
                        // missing body falls back to the generic failure text.
                        String codeString = loginResponse != null
                                ? ResponseCode.getCodeString(loginActivity, loginResponse.getErrorCode())
                                : loginActivity.getString(R.string.ai_login_fail);
                        int noValue = LoginActivity.NO_VALUE;
                        loginActivity.showLoadingTip(codeString, false);
                        return;
                    }
                    if (loginActivity.autoJumpAi) {
                        ActivityUtils.startActivity(loginActivity, AIHomeActivity.class);
                    }
                    // finish runs after startActivity, so the home screen is launched from the
                    // login screen before it closes.
                    loginActivity.finish();
                    return;
                } else {
                    // Non-2xx replies show the raw HTTP status; for example, a 500 reply gives the
                    // failure text, the marker and then 500.
                    String str = loginActivity.getString(R.string.ai_login_fail) + " 登录请求失败 " + response.raw().code();
                    int noValue = LoginActivity.NO_VALUE;
                    loginActivity.showLoadingTip(str, false);
                    return;
                }
            default:
                if (response.isSuccessful()) {
                    LoginResponse loginResponse = (LoginResponse) response.body();
                    if (loginResponse == null || loginResponse.getErrorCode() != 0) {
                        String codeString = loginResponse != null
                                ? ResponseCode.getCodeString(loginActivity, loginResponse.getErrorCode())
                                : loginActivity.getString(R.string.ai_login_fail);
                        int noValue = LoginActivity.NO_VALUE;
                        loginActivity.showLoadingTip(codeString, false);
                        return;
                    }
                    // Only this kind reads the user info, which it needs below to decide whether
                    // phone binding is still required.
                    UserInfo userInfo = loginResponse.getData().getUserInfo();
                    if (loginActivity.autoJumpAi) {
                        ActivityUtils.startActivity(loginActivity, AIHomeActivity.class);
                    }
                    // Phone binding opens only when the account has no user name and ActivityUtils
                    // also reports that binding is needed. When both hold, it opens in addition to
                    // any AI home launch above.
                    if (StringUtils.isEmpty(userInfo.getUserName()) && ActivityUtils.needsPhoneBinding(loginActivity)) {
                        ActivityUtils.startActivity(loginActivity, BindPhoneActivity.class);
                    }
                    loginActivity.finish();
                    return;
                } else {
                    String str = loginActivity.getString(R.string.ai_login_fail) + " 三方登录请求失败 " + response.raw().code();
                    int noValue = LoginActivity.NO_VALUE;
                    loginActivity.showLoadingTip(str, false);
                    return;
                }
        }
    }
}
