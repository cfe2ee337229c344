/*
 * Fills the register screen's binding fields directly and clicks its buttons, then checks the
 * outcome through AccountHarness and the server started before each test. One test registers a new
 * number and then logs in with the chosen password. One asks for a code for AccountHarness.PHONE
 * and expects the error dialog, with the code button still enabled. One gives a confirmation that
 * differs from the password and expects the password-check message, with no account to log in to
 * afterwards.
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

import binding.RegisterBinding;
import start.AccountHarness;
import start.AppHarness;
import stubserver.BackendStubServer;

/** Registering a new number with its code, then logging in with the chosen password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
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
    public void registeredUserLogsInWithThePassword() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        RegisterBinding b = register.binding;
        b.tvUserId.setText("13900001234");
        b.tvVcode.setText("1234");
        b.tvPassword.setText("abc12345");
        // tvCode holds the password confirmation; here it equals the password, while in the
        // refused case below it differs in the last digit.
        b.tvCode.setText("abc12345");
        // Every registering attempt ticks the agreement box, so only the field under test differs
        // between the passing and refused cases.
        b.cbUserAgreeCheck.setChecked(true);
        b.tvRegister.performClick();
        // Registration ends by finishing the screen, so waitFor lets the server round trip
        // complete before the next screen is checked.
        AccountHarness.waitFor(register::isFinishing);
        assertEquals(LoginActivity.class.getName(), AccountHarness.lastScreen());
        assertTrue(AccountHarness.logInWithPassword("13900001234", "abc12345"));
    }

    @Test
    public void noCodeForANumberAlreadyRegistered() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.binding.tvUserId.setText(AccountHarness.PHONE);
        register.binding.tvGetVcode.performClick();
        assertEquals("Error!", AccountHarness.dialogMessage(register));
        assertTrue(register.binding.tvGetVcode.isEnabled());
    }

    @Test
    public void differentConfirmationIsRefusedBeforeAnyRequest() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        RegisterBinding b = register.binding;
        b.tvUserId.setText("13900001234");
        b.tvVcode.setText("1234");
        b.tvPassword.setText("abc12345");
        b.tvCode.setText("abc12346");
        b.cbUserAgreeCheck.setChecked(true);
        b.tvRegister.performClick();
        assertEquals(register.getString(R.string.ml_check_password_err), AccountHarness.dialogMessage(register));
        // A failed login shows that the refusal came before any account was created on the server.
        assertTrue(!AccountHarness.logInWithPassword("13900001234", "abc12345"));
    }
}
