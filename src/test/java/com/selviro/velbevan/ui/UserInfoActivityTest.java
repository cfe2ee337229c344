package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.velbevan.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import core.AppContext;
import start.AccountHarness;
import start.AppHarness;
import stubserver.BackendStubServer;

/** The signed-in user's profile: shown, nickname edited, then logged out. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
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
    public void nicknameEditShowsAndLogoutOpensLogin() {
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("Ann", info.binding.tvNickname.getText().toString());
        assertEquals(AccountHarness.PHONE, info.binding.tvPhoneNumber.getText().toString());

        info.binding.llNickname.performClick();
        AppHarness.idle();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals(info.getString(R.string.ml_ok), ((TextView) edit.findViewById(R.id.tv_ok)).getText().toString());
        assertEquals(info.getString(R.string.dialog_tv_cancel), ((TextView) edit.findViewById(R.id.tv_cancel)).getText().toString());
        ((EditText) edit.findViewById(R.id.tv_msg)).setText("Annie");
        edit.findViewById(R.id.tv_ok).performClick();
        AccountHarness.waitFor(() -> "Annie".equals(info.binding.tvNickname.getText().toString()));
        assertEquals("Annie", server.snapshot().getAsJsonArray("users").get(0).getAsJsonObject().get("nickname").getAsString());

        assertEquals(info.getString(R.string.ml_modification_successful), AccountHarness.dialogMessage(info));
        AccountHarness.tapOk(info);
        info.binding.llLogout.performClick();
        AccountHarness.tapOk(info);
        assertEquals(LoginActivity.class.getName(), AccountHarness.lastScreen());
        assertFalse(AppContext.analytics.isLoggedIn());
    }
}
