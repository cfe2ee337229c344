/*
 * Tests LoginActivity against a BackendStubServer started for each test. The first test logs in
 * with the code 0001 after tapping tvSwitchUser, then checks that the screen closes, that
 * HomeActivity opens and that AppContext.analytics holds the session. The second test sends a
 * password the server refuses and checks the server's message and that no session exists. The
 * third test checks that the login button stays off until a password is typed.
 */
package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bc.LoginBinding;
import core.AppContext;
import start.AccountHarness;
import start.AppHarness;
import stubserver.BackendStubServer;

/** Logging in to the app's account against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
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
    public void codeLoginSavesTheSessionAndOpensHome() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginBinding b = login.binding;
        // Tapped before the fields are filled; the refused-password test below skips this tap.
        b.tvSwitchUser.performClick();
        b.tvUserId.setText(AccountHarness.PHONE);
        b.tvPassword.setText("0001");
        // Each login test ticks the agreement box before tapping login.
        b.cbUserAgreeCheck.setChecked(true);
        b.tvLogin.performClick();
        // The login round trip is asynchronous, so the test waits for the screen to finish before
        // checking where it went.
        AccountHarness.waitFor(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), AccountHarness.lastScreen());
        assertTrue(AppContext.analytics.isLoggedIn());
        assertEquals("Ann", AppContext.analytics.getUserInfo().getNickName());
    }

    @Test
    public void wrongPasswordShowsTheServersRefusal() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginBinding b = login.binding;
        b.tvUserId.setText(AccountHarness.PHONE);
        b.tvPassword.setText("abc12345");
        b.cbUserAgreeCheck.setChecked(true);
        b.tvLogin.performClick();
        // The dialog shows the server's refusal text as the server sent it.
        assertEquals("wrong password or code", AccountHarness.dialogMessage(login));
        assertFalse(AppContext.analytics.isLoggedIn());
    }

    @Test
    public void emptyPasswordKeepsLoginOff() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.tvUserId.setText(AccountHarness.PHONE);
        // With only the user id filled in, the button stays disabled; typing a password is what
        // enables it.
        assertFalse(login.binding.tvLogin.isEnabled());
        login.binding.tvPassword.setText("abc12345");
        assertTrue(login.binding.tvLogin.isEnabled());
    }
}
