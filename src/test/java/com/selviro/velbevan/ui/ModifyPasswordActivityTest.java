/*
 * Tests ModifyPasswordActivity for a user logged in during setup. It checks one field label, types
 * the same value into both password fields, taps change and waits for the screen to close. It then
 * logs in through AccountHarness with the new password, which must succeed, and with abc12345,
 * which must fail.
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

import com.velbevan.audio.R;

import bc.ModifyPasswordBinding;
import start.AccountHarness;
import start.AppHarness;
import stubserver.BackendStubServer;

/** A logged-in user changes the password; the new one logs in, the old one no longer does. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {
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
    public void newPasswordLogsIn() {
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        ModifyPasswordBinding b = modify.binding;
        // The field sent as confirmPassword is labelled as the new password's confirmation.
        assertEquals(modify.getString(R.string.tv_oldpassword),
                ((android.widget.TextView) modify.findViewById(R.id.tv_number)).getText().toString());
        b.tvNewpassword.setText("pass2024");
        // Both fields get the same value, which is typed into the field labelled as the
        // confirmation.
        b.tvOldpassword.setText("pass2024");
        b.tvChangepassword.performClick();
        // Login attempts are made only after the screen closes, so the change has been completed
        // first.
        AccountHarness.waitFor(modify::isFinishing);
        assertTrue(AccountHarness.logInWithPassword(AccountHarness.PHONE, "pass2024"));
        // The second call must return false, so logInWithPassword reports a refusal instead of
        // throwing.
        assertFalse(AccountHarness.logInWithPassword(AccountHarness.PHONE, "abc12345"));
    }
}
