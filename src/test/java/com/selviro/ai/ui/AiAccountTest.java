/*
 * Walks the AI account screens against the backend stub: login, registration, password retrieval,
 * password change, and logout from the user info screen. The last test checks that empty or wrong
 * credentials are refused. A flow counts as successful when the expected success message appears
 * in the screen's dialog and when a later login through AiHarness.logInAs finishes the login
 * screen. EqConstants.instance holds the signed-in user across screens, so some tests clear it
 * before logging in again.
 */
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
import app.aibinding.RetrievePasswordBinding;
import app.config.EqConstants;
import lb.EditPasswordBinding;
import lb.LoginBinding;
import start.AiHarness;
import start.AppHarness;
import stubserver.BackendStubServer;

/**
 * The AI account screens: register, log in, retrieve or change the password, log out, and the
 * input they refuse.
 */
@RunWith(RobolectricTestRunner.class)
public class AiAccountTest {
    private BackendStubServer server;

    @Before
    public void startApp() throws Exception {
        server = AppHarness.start();
        AiHarness.catchCrashes();
        AiHarness.quiet();
    }

    @After
    public void stopServer() {
        server.stop();
        AiHarness.assertNoCrash();
    }

    @Test
    public void loginSavesTheServersUser() {
        AiHarness.logIn();
        // After login, the stored user must carry the uid of the stub server's user.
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
        // Registration answers asynchronously, and the dialog field stays null until its first
        // message is shown.
        assertTrue(AiHarness.waitFor(() -> register.messageDialog != null
                && register.getString(com.velbevan.audio.R.string.ai_register_success).equals(register.messageDialog.message)));

        // Clearing the stored user makes the next login start from a signed-out state.
        EqConstants.instance.clear();
        // logInAs returns the login screen, and a finishing screen means the login worked.
        assertTrue(AiHarness.logInAs("13900004321", "Bob12345").isFinishing());
        assertEquals("13900004321", EqConstants.instance.getUserInfo().getUserName());
    }

    @Test
    public void retrievedPasswordReplacesTheOldOne() {
        RetrievePasswordActivity retrieve = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        RetrievePasswordBinding r = retrieve.presenter;
        r.tvUserId.setText(AiHarness.ACCOUNT);
        r.tvVcode.setText("0001");
        r.tvPassword.setText("New12345");
        r.tvPasswordAgain.setText("New12345");
        AiHarness.click(r.tvRetrievePassword);
        assertTrue(AiHarness.waitFor(() -> retrieve.tipDialog != null && retrieve.getString(
                com.velbevan.audio.R.string.ai_retrieve_password_success).equals(retrieve.tipDialog.message)));
        // After retrieval, the old password must fail, leaving the login screen open, while the
        // new one must succeed.
        assertFalse(AiHarness.logInAs(AiHarness.ACCOUNT, AiHarness.PASSWORD).isFinishing());
        assertTrue(AiHarness.logInAs(AiHarness.ACCOUNT, "New12345").isFinishing());
    }

    @Test
    public void loggedInUserChangesThePassword() {
        AiHarness.logIn();
        EditPasswordActivity edit = Robolectric.buildActivity(EditPasswordActivity.class).setup().get();
        EditPasswordBinding e = edit.presenter;
        e.etUserId.setText(AiHarness.ACCOUNT);
        e.etVcode.setText("0001");
        e.etPassword.setText("Other123");
        e.etPasswordAgain.setText("Other123");
        AiHarness.click(e.tvRetrievePassword);
        assertTrue(AiHarness.waitFor(() -> edit.resultDialog != null && edit.getString(
                com.velbevan.audio.R.string.ai_modification_successful).equals(edit.resultDialog.message)));
        assertTrue(AiHarness.logInAs(AiHarness.ACCOUNT, "Other123").isFinishing());
    }

    @Test
    public void userInfoShowsTheUserAndLogsOut() {
        AiHarness.logIn();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertTrue(AiHarness.waitFor(() -> "Ann".contentEquals(info.presenter.tvNickname.getText())));
        AiHarness.click(info.presenter.tvLogout);
        // The logout confirmation is confirmed through its callback; the screen then finishes and
        // the stored login is gone.
        info.tipDialog.callback.onConfirm();
        assertTrue(info.isFinishing());
        assertFalse(EqConstants.instance.isLoggedIn());
    }

    @Test
    public void loginRefusesEmptyAccountAndWrongPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginBinding l = login.presenter;
        // With both fields empty, the click puts up a "Please enter" message; idling lets the
        // dialog show before it is read.
        l.tvLogin.performClick();
        AppHarness.idle();
        assertTrue(login.loadingDialog.message.startsWith("Please enter"));
        login.loadingDialog.dismiss();
        // Idling after the dismiss lets the dialog be removed before the same dialog is shown
        // again.
        AppHarness.idle();

        l.tvUserId.setText(AiHarness.ACCOUNT);
        l.tvPassword.setText("wrong-one");
        // The agreement box is checked, so the wrong password is the only reason left for a
        // refusal.
        l.cbUserAgreeCheck.setChecked(true);
        l.tvLogin.performClick();
        // The refusal shows in the same dialog; the screen stays open and nobody is logged in.
        assertTrue(AiHarness.waitFor(() -> login.loadingDialog.isAdded()));
        assertFalse(login.isFinishing());
        assertFalse(EqConstants.instance.isLoggedIn());
    }
}
