/*
 * Checks the two start paths of the splash screen, with the server started through
 * AppHarness.startServer rather than AppHarness.start. On a first start the policy dialog appears,
 * and agreeing marks the app initialised, starts login and finishes the splash. When consent and a
 * logged-in user are stored beforehand, no dialog appears and home is started only after a delay.
 */
package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.selviro.velbevan.App;
import com.velbevan.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import start.AccountHarness;
import start.AppHarness;
import stubserver.BackendStubServer;

/** First start: the privacy policy, its consent, then the login screen (no user, no visitor). */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private BackendStubServer server;

    @Before
    public void startServer() throws Exception {
        server = AppHarness.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void consentInitialisesTheSdksAndOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppHarness.idle();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        policy.findViewById(R.id.bt_agree).performClick();
        // Four seconds of scheduler time lets the delayed hand-off to the next screen run.
        AppHarness.idleFor(Duration.ofSeconds(4));
        assertTrue(App.Companion.getInstance().getInitialized());
        assertEquals(LoginActivity.class.getName(), AccountHarness.lastScreen());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void returningUserGoesHomeWithoutThePolicy() {
        com.selviro.lib.util.SpUtil.getInstance().putBoolean("is_agree_policy", true);
        core.AppContext.analytics.setLoggedIn(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog() == null);
        // After two seconds no screen has been started; the next two seconds reach the jump to
        // home, so that jump lies between 2 and 4 seconds.
        AppHarness.idleFor(Duration.ofSeconds(2));
        assertEquals(null, AccountHarness.lastScreen());
        AppHarness.idleFor(Duration.ofSeconds(2));
        assertEquals(HomeActivity.class.getName(), AccountHarness.lastScreen());
    }
}
