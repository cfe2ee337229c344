package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.aibinding.RegisterBinding;
import app.config.EqConstants;
import lb.LoginBinding;
import start.AiHarness;
import start.AppHarness;
import stubserver.BackendStubServer;

/** The AI account screens: register, log in, and the input they refuse before any request. */
@RunWith(RobolectricTestRunner.class)
public class AiAccountTest {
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
    public void loginSavesTheServersUser() {
        AiHarness.logIn();
        assertEquals("u1", EqConstants.instance.getUserInfo().getUid());
    }

    @Test
    public void registeredAccountLogsInWithItsPassword() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        RegisterBinding r = register.presenter;
        r.tvUserId.setText("13900004321");
        r.tvVcode.setText("4321"); // the replacement server's code: the number's last four digits
        r.tvPassword.setText("Bob12345");
        r.tvPasswordAgain.setText("Bob12345");
        r.cbUserAgreeCheck.setChecked(true);
        r.tvRegister.performClick();
        assertTrue(AiHarness.waitFor(() -> register.messageDialog != null
                && register.getString(com.velbevan.audio.R.string.ai_register_success).equals(register.messageDialog.message)));

        EqConstants.instance.clear();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.autoJumpAi = false;
        LoginBinding l = login.presenter;
        l.tvUserId.setText("13900004321");
        l.tvPassword.setText("Bob12345");
        l.cbUserAgreeCheck.setChecked(true);
        l.tvLogin.performClick();
        assertTrue(AiHarness.waitFor(login::isFinishing));
        assertEquals("13900004321", EqConstants.instance.getUserInfo().getUserName());
    }

    @Test
    public void loginRefusesEmptyAccountAndWrongPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginBinding l = login.presenter;
        l.tvLogin.performClick();
        AppHarness.idle();
        assertTrue(login.loadingDialog.message.startsWith("Please enter"));
        login.loadingDialog.dismiss();
        AppHarness.idle();

        l.tvUserId.setText(AiHarness.ACCOUNT);
        l.tvPassword.setText("wrong-one");
        l.cbUserAgreeCheck.setChecked(true);
        l.tvLogin.performClick();
        assertTrue(AiHarness.waitFor(() -> login.loadingDialog.isAdded()));
        assertFalse(login.isFinishing());
        assertFalse(EqConstants.instance.isLoggedIn());
    }
}
