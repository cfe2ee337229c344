/*
 * Robolectric tests of the password-retrieval screen against a stub backend that is started before
 * each test and stopped after it. Each test builds the activity, fills its bound fields, clicks
 * the buttons and reads the resulting dialog through AccountHarness. It then judges the reset
 * solely by whether the phone number can log in with the new password.
 */
package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velbevan.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import binding.RetrievePasswordBinding;
import start.AccountHarness;
import start.AppHarness;
import stubserver.BackendStubServer;

/** A forgotten password reset with the number's code; the new password then logs in. */
@RunWith(RobolectricTestRunner.class)
public class RetrievePasswordActivityTest {
    /**
     * Assigned in startApp and stopped in stopServer, so it holds the backend only while a test
     * runs.
     */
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
    public void resetPasswordLogsIn() {
        // setup() takes the activity through create, start and resume, so its binding is inflated
        // before any field is touched.
        RetrievePasswordActivity retrieve = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        RetrievePasswordBinding b = retrieve.binding;
        b.tvUserId.setText(AccountHarness.PHONE);
        // A sent code keeps its button off while the countdown runs.
        b.tvGetVcode.performClick();
        assertEquals(retrieve.getString(R.string.get_vcode_success), AccountHarness.dialogMessage(retrieve));
        assertFalse(b.tvGetVcode.isEnabled());
        // The success dialog is dismissed before the code and passwords are entered.
        AccountHarness.tapOk(retrieve);
        b.tvVcode.setText("0001");
        b.tvPassword.setText("new12345");
        b.tvVpassword.setText("new12345");
        b.tvRetrievePassword.performClick();
        assertEquals(retrieve.getString(R.string.zln_retrieve_password_success), AccountHarness.dialogMessage(retrieve));
        // A successful login shows the new password reached the server, not just that the screen
        // reported success.
        assertTrue(AccountHarness.logInWithPassword(AccountHarness.PHONE, "new12345"));
    }

    @Test
    public void wrongCodeIsRefusedByTheServer() {
        RetrievePasswordActivity retrieve = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        RetrievePasswordBinding b = retrieve.binding;
        b.tvUserId.setText(AccountHarness.PHONE);
        // No code is requested first, so the wrong code is submitted directly.
        b.tvVcode.setText("9999");
        b.tvPassword.setText("new12345");
        b.tvVpassword.setText("new12345");
        b.tvRetrievePassword.performClick();
        AccountHarness.dialogMessage(retrieve);
        // The refusal is shown only by this failed login, since the dialog text above is not
        // checked.
        assertFalse(AccountHarness.logInWithPassword(AccountHarness.PHONE, "new12345"));
    }
}
