/*
 * Fetches the WeChat user profile after login and relays the outcome to the registered login
 * screens. fetchUserInfo queries the user info endpoint with the access token and open id and
 * hands the reply to DeleteConfirmAction. notifyLoginSuccess and notifyLoginFail then go through
 * every holder in loginCallbacks. On success, each screen continues with a third-party login
 * request through its AuthViewModel.
 */
package app.core;

import app.audio.DecoderHolder;
import app.audio.FeatureLog;
import app.callback.LoginActivityHolder;
import app.callback.LoginCallback;
import app.core2.DebugLog;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import app.device2.EqProfile;
import app.qr.DeleteConfirmAction;
import app.ui.dialog.LoadingDialog;
import app.viewmodel.AuthViewModel;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.selviro.ai.ui.LoginActivity;
import java.util.HashSet;

public final class WeChatLoginManager {
    public IWXAPI api;
    public String openId;
    public String accessToken;
    public boolean apiRegistered;
    public String appId;
    public String appSecret;
    public final HashSet loginCallbacks = new HashSet();

    /**
     * Sends an asynchronous GET with the token and open id as query parameters, using a new
     * OkHttpClient for each call. Only the fact that a token arrived is logged, not its value.
     */
    public static void fetchUserInfo(WeChatLoginManager manager, String accessToken, String openId) {
        manager.getClass();
        FeatureLog.logDebug("accessToken", "received");
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openId;
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Request request = builder.build();
        client.newCall(request).enqueue(new DeleteConfirmAction(6, manager));
    }

    public final void notifyLoginFail(String errorMsg) {
        for (LoginActivityHolder holder : (HashSet<LoginActivityHolder>) this.loginCallbacks) {
            holder.getClass();
            int noValue = LoginActivity.NO_VALUE;
            LoginActivity activity = holder.activity;
            FeatureLog.logDebug(activity.tag, "thirdLoginCallback onFail " + com.umeng.analytics.pro.a0_2.A(1) + " " + errorMsg);
            // Each screen receives its failure message half a second later through
            // DecoderHolder.instance.
            DecoderHolder.instance.postDelayed(new VoiceTask(holder, 6, errorMsg), 500L);
        }
    }

    public final void notifyLoginSuccess(EqProfile eqProfile) {
        for (LoginActivityHolder loginActivityHolder : (HashSet<LoginActivityHolder>) this.loginCallbacks) {
            loginActivityHolder.getClass();
            int noValue = LoginActivity.NO_VALUE;
            LoginActivity loginActivity = loginActivityHolder.activity;
            FeatureLog.logDebug(loginActivity.tag, "thirdLoginCallback onSuccess " + com.umeng.analytics.pro.a0_2.A(1) + " " + eqProfile);
            // Holders for which DebugLog.ordinalOf(1) is non-zero are skipped and get no login
            // request.
            if (DebugLog.ordinalOf(1) != 0) {
                continue;
            } else {
                LoadingDialog loadingDialog = loginActivity.thirdLoginHelper;
                // The loading dialog is dismissed only when it is added.
                if (loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                // The profile's three values go to thirdLogin with the login type "1", and
                // LoginCallback mode 1 handles the reply.
                String first = (String) eqProfile.first;
                String loginType = String.valueOf(1);
                String second = (String) eqProfile.second;
                String third = (String) eqProfile.third;
                AuthViewModel authViewModel = loginActivity.loginViewModel;
                LoginCallback loginCallback = new LoginCallback(loginActivity, 1);
                authViewModel.api.thirdLogin(first, loginType, second, third).enqueue(new app.viewmodel.LoginCallback(loginCallback, 0));
            }
        }
    }
}
