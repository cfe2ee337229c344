/*
 * Checks the WeChat login path of the app against the replacement server, which each test starts
 * before it and stops after it. One test feeds WXEntryActivity an allowed-login answer and expects
 * the home screen and a user built from the code. The other taps the WeChat button without WeChat
 * installed and expects only a toast.
 */
package com.velbevan.audio.wxapi;

import static org.junit.Assert.assertEquals;

import com.selviro.velbevan.ui.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import core.AppContext;
import start.AccountHarness;
import start.AppHarness;
import stubserver.BackendStubServer;

/** WeChat's answer to the login request: the code is exchanged with the server for a session. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private BackendStubServer server;

    @Before
    public void startApp() throws Exception {
        server = AppHarness.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void allowedLoginOpensHomeWithTheWeChatUser() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                AccountHarness.weChatAuthAnswer("code-77")).setup().get();
        // The server's answer is handled on the main looper, which waitFor idles until the entry
        // screen finishes, failing after 10 s.
        AccountHarness.waitFor(entry::isFinishing);
        assertEquals(HomeActivity.class.getName(), AccountHarness.lastScreen());
        // The uid is "wx-" plus the one-time code, so "code-77" gives "wx-code-77".
        assertEquals("wx-code-77", AppContext.analytics.getUserInfo().getUid());
        assertEquals("wechat user", AppContext.analytics.getUserInfo().getNickName());
    }

    @Test
    public void withoutWeChatTheLoginButtonOnlySaysSo() {
        com.selviro.velbevan.ui.LoginActivity login =
                Robolectric.buildActivity(com.selviro.velbevan.ui.LoginActivity.class).setup().get();
        // The agreement is ticked first, so the tap reaches the WeChat check itself.
        login.binding.cbUserAgreeCheck.setChecked(true);
        login.binding.ivVx.performClick();
        assertEquals("未安装微信客户端", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Null means no screen was started at all.
        assertEquals(null, AccountHarness.lastScreen());
    }
}
