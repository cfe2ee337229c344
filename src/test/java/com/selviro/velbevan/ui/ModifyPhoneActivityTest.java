/*
 * Tests ModifyPhoneActivity for a user logged in during setup. Asking for a code for the account's
 * current number is refused with the ml_input_newphone message, and that dialog is dismissed. The
 * test then enters another number with a code and taps change. It checks that the session's user
 * name becomes the new number and that logging in with it works.
 */
package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velbevan.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import core.AppContext;
import databinding.ModifyPhoneBinding;
import start.AccountHarness;
import start.AppHarness;
import stubserver.BackendStubServer;

/** A logged-in user moves the account to a new number with its code. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPhoneActivityTest {
    private BackendStubServer server;

    @Before
    public void startApp() throws Exception {
        server = AppHarness.start();
        AccountHarness.logIn();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void newNumberIsBoundAndLogsIn() {
        ModifyPhoneActivity modify = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        AccountHarness.waitFor(() -> modify.userInfo != null);
        ModifyPhoneBinding b = modify.binding;
        // The current number is entered first so that the code request is refused.
        b.tvUserId.setText(AccountHarness.PHONE);
        b.tvGetVcode.performClick();
        assertEquals(modify.getString(R.string.ml_input_newphone), AccountHarness.dialogMessage(modify));
        // The refusal dialog is dismissed before the fields are refilled.
        AccountHarness.tapOk(modify);
        b.tvUserId.setText("13700005678");
        b.tvCode.setText("5678");
        b.tvChangePhone.performClick();
        // The change is asynchronous, so the session is read only after the screen finishes.
        AccountHarness.waitFor(modify::isFinishing);
        assertEquals("13700005678", AppContext.analytics.getUserInfo().getUserName());
        // A fresh login with the new number shows that the server has bound it and not only the
        // local session.
        AccountHarness.logIn("13700005678", "5678");
        assertTrue(AppContext.analytics.isLoggedIn());
    }
}
