package start;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

import app.core.WeChatLoginHolder;
import app.core.WeChatLoginManager;
import app.device2.EqProfile;
import com.selviro.ai.ui.LoginActivity;

/** AI account state the edit screens need: a user who came in through WeChat, without a phone. */
public final class AiAccountHarness {

    private AiAccountHarness() {
    }

    /**
     * Logs in through WeChat on the AI login screen: the screen's WeChat callback is registered as
     * its WeChat button does, and WeChat's user profile (openid, nickname, no avatar) is handed to
     * the app's WeChatLoginManager as its user-info answer does (WeChat's servers are out of
     * reach). The app then sends the third-party login to the replacement server; returns the
     * login screen once it has finished (it opens BindPhoneActivity where the app asks for a phone).
     */
    public static LoginActivity weChatLogIn(String openId, String nickname) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("is_auto_jump_ai", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        WeChatLoginManager weChat = WeChatLoginHolder.wechatLogin;
        // The callback is removed in finally. WeChatLoginHolder keeps the manager statically, so a
        // left-over callback would reach this screen in later tests, even when the wait fails.
        weChat.loginCallbacks.add(login.wechatCallback);
        try {
            weChat.notifyLoginSuccess(new EqProfile(openId, nickname, "", 13));
            AiHarness.waitFor(login::isFinishing);
        } finally {
            weChat.loginCallbacks.remove(login.wechatCallback);
        }
        return login;
    }
}
