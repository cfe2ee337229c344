/*
 * Covers changing the AI account's phone or mail. Each flow requests a verification code, enters
 * it, submits, and confirms the success dialog that finishes the screen. The flows start from the
 * user info screen, or from a WeChat login that leads to phone binding. After each change, the
 * stub server's snapshot must hold the new value, and the user info screen must show it. The open,
 * change and user helpers carry the steps the tests share; a fourth test checks how mail input is
 * refused.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.function.Supplier;

import app.config.EqConstants;
import app.ui.dialog.CommonMessageDialog;
import com.velbevan.audio.R;
import start.AiAccountHarness;
import start.AiHarness;
import start.AppHarness;
import stubserver.BackendStubServer;

/**
 * A new phone or mail for the AI account: asked for from the user info screen (or after a WeChat
 * login that brought no phone), the server's verification code entered, the server and the
 * screen then hold it.
 */
@RunWith(RobolectricTestRunner.class)
public class AiAccountEditTest {
    private BackendStubServer server;

    @Before
    public void startApp() throws Exception {
        server = AppHarness.start();
        // Crash catching is installed before login and before any screen is built.
        AiHarness.catchCrashes();
    }

    @After
    public void stopServer() {
        server.stop();
        AiHarness.assertNoCrash();
    }

    @Test
    public void userInfoChangesThePhone() {
        AiHarness.logIn();
        ActivityController<UserInfoActivity> info = Robolectric.buildActivity(UserInfoActivity.class).setup();
        EditPhoneActivity edit = open(info.get(), info.get().presenter.llPhone, EditPhoneActivity.class);
        // The code entered is the value's last four characters: 13911112222 gives 2222.
        change(edit, edit.presenter.etUserId, "13911112222", edit.presenter.tvGetVcode, edit.presenter.etVcode,
                "2222", edit.presenter.tvChange, () -> edit.resultDialog);
        // The server snapshot is checked as well as the screen, so a change shown only locally
        // fails.
        assertEquals("13911112222", user("u1").get("account").getAsString());
        // Pausing and resuming the info screen makes it show the edited value, which the test then
        // waits for.
        info.pause().resume();
        assertTrue(AiHarness.waitFor(() -> "13911112222".contentEquals(info.get().presenter.tvPhone.getText())));
    }

    @Test
    public void userInfoChangesTheMail() {
        AiHarness.logIn();
        ActivityController<UserInfoActivity> info = Robolectric.buildActivity(UserInfoActivity.class).setup();
        EditEmailActivity edit = open(info.get(), info.get().presenter.llEmail, EditEmailActivity.class);
        change(edit, edit.presenter.etUserId, "ann@mail.org", edit.presenter.tvGetVcode, edit.presenter.etVcode,
                ".org", edit.presenter.tvChange, () -> edit.resultDialog);
        assertEquals("ann@mail.org", user("u1").get("email").getAsString());
        info.pause().resume();
        assertTrue(AiHarness.waitFor(() -> "ann@mail.org".contentEquals(info.get().presenter.tvEmail.getText())));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void weChatUserBindsAPhone() {
        // Stored account state is cleared so the WeChat login starts with no user; the test runs
        // under the zh-rCN qualifier.
        EqConstants.instance.clear();
        LoginActivity login = AiAccountHarness.weChatLogIn("oid-9", "Wei");
        Intent next = shadowOf(login).getNextStartedActivity();
        // The login brought no phone, so it must lead straight to the bind-phone screen.
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        // The bind screen is built from the captured intent, so any extras the login put in it
        // reach the new screen.
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, next).setup().get();
        change(bind, bind.presenter.tvUserId, "13922223333", bind.presenter.tvGetVcode, bind.presenter.tvVcode,
                "3333", bind.presenter.tvChange, () -> bind.tipDialog);
        // The WeChat user is stored on the server under uid "wx-oid-9", made from the open id
        // "oid-9".
        assertEquals("13922223333", user("wx-oid-9").get("account").getAsString());
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // A freshly set-up info screen shows the bound phone at once, with no wait.
        assertEquals("13922223333", info.presenter.tvPhone.getText().toString());
    }

    @Test
    public void mailNeedsAWellFormedAddressAndItsCode() {
        AiHarness.logIn();
        EditEmailActivity edit = Robolectric.buildActivity(EditEmailActivity.class).setup().get();
        // "ann@" is refused with a format-error dialog as soon as a code is requested.
        edit.presenter.etUserId.setText("ann@");
        AiHarness.click(edit.presenter.tvGetVcode);
        assertEquals(edit.getString(R.string.ai_email_format_error), edit.resultDialog.message);
        edit.resultDialog.dismiss();
        edit.presenter.etUserId.setText("ann@mail.org");
        // Submitting with no code entered shows the please-input-vcode message.
        AiHarness.click(edit.presenter.tvChange);
        assertEquals(edit.getString(R.string.ai_please_input_vcode), edit.resultDialog.message);
        edit.resultDialog.dismiss();
        edit.presenter.etVcode.setText("1234");
        AiHarness.click(edit.presenter.tvChange);
        assertTrue(AiHarness.waitFor(() -> edit.resultDialog.isAdded()));
        assertEquals("ann@example.com", user("u1").get("email").getAsString());
    }

    /** Clicks the row, returns the screen it opened. */
    private static <T extends Activity> T open(Activity from, android.view.View row, Class<T> type) {
        AiHarness.click(row);
        // getNextStartedActivity consumes the started intent, and the new activity is built from
        // that same intent so its extras carry over.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Asks for a code for the value, enters it, submits and confirms the success the screen shows. */
    private static void change(Activity screen, EditText field, String value, TextView getCode, EditText codeField,
            String code, TextView submit, Supplier<CommonMessageDialog> dialog) {
        // The supplier re-reads the dialog field on each call, because the field can be null until
        // the first dialog is shown.
        field.setText(value);
        AiHarness.click(getCode);
        assertTrue(AiHarness.waitFor(() -> dialog.get() != null && dialog.get().isAdded()));
        assertEquals(screen.getString(R.string.ai_get_vcode_success), dialog.get().message);
        dialog.get().dismiss();
        codeField.setText(code);
        AiHarness.click(submit);
        assertTrue(AiHarness.waitFor(() -> dialog.get().isAdded()
                && screen.getString(R.string.ai_modification_successful).equals(dialog.get().message)));
        // Confirming the success dialog must finish the screen.
        dialog.get().callback.onConfirm();
        assertTrue(screen.isFinishing());
    }

    /**
     * Scans the snapshot's users array and returns the first entry whose uid matches. If none
     * matches, it throws an AssertionError, so a missing user fails the test.
     */
    private JsonObject user(String uid) {
        for (JsonElement e : server.snapshot().getAsJsonArray("users")) {
            if (uid.equals(e.getAsJsonObject().get("uid").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + uid);
    }
}
