/*
 * Runs one signed-in user through the profile screen. The stored nickname and AccountHarness.PHONE
 * are shown first. A nickname edited in the dialog must reach both the screen and the server's
 * users list. An album picture answered through the shadow content resolver must become the avatar
 * on the server and in AppContext.analytics. Logging out must open login and clear the logged-in
 * flag. Each success dialog is closed with AccountHarness.tapOk before the next step opens another
 * dialog.
 */
package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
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

import java.io.ByteArrayInputStream;

import core.AppContext;
import start.AccountHarness;
import start.AppHarness;
import stubserver.BackendStubServer;

/** The signed-in user's profile: shown, nickname and avatar (from the album) edited, then logged out. */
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
    public void nicknameAndAvatarEditsShowAndLogoutOpensLogin() {
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("Ann", info.binding.tvNickname.getText().toString());
        assertEquals(AccountHarness.PHONE, info.binding.tvPhoneNumber.getText().toString());

        info.binding.llNickname.performClick();
        AppHarness.idle();
        Dialog edit = ShadowDialog.getLatestDialog();
        // The button texts are compared with string resources to confirm that the latest dialog is
        // the editor with OK and cancel.
        assertEquals(info.getString(R.string.ml_ok), ((TextView) edit.findViewById(R.id.tv_ok)).getText().toString());
        assertEquals(info.getString(R.string.dialog_tv_cancel), ((TextView) edit.findViewById(R.id.tv_cancel)).getText().toString());
        ((EditText) edit.findViewById(R.id.tv_msg)).setText("Annie");
        edit.findViewById(R.id.tv_ok).performClick();
        AccountHarness.waitFor(() -> "Annie".equals(info.binding.tvNickname.getText().toString()));
        // server.snapshot reads the server's state, so the first user's nickname shows that the
        // change was sent, not only displayed.
        assertEquals("Annie", server.snapshot().getAsJsonArray("users").get(0).getAsJsonObject().get("nickname").getAsString());

        assertEquals(info.getString(R.string.ml_modification_successful), AccountHarness.dialogMessage(info));
        AccountHarness.tapOk(info);

        info.binding.llAvatar.performClick();
        AppHarness.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_photo).performClick();
        Uri picture = Uri.parse("content://media/external/images/media/8");
        // The bytes are registered before the result is delivered, so that reading the returned
        // uri yields this content.
        shadowOf(info.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream("a portrait".getBytes()));
        // Answers the intent the screen started for a result with RESULT_OK and the picture's uri,
        // as the album would.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(info.getString(R.string.ml_modification_successful), AccountHarness.dialogMessage(info));
        String avatar = server.snapshot().getAsJsonArray("users").get(0).getAsJsonObject().get("avatar").getAsString();
        // Only the prefix is fixed, so the stored name is then compared whole with the icon
        // address kept in the app's user info.
        assertTrue(avatar.startsWith("files/photo_picker_"));
        assertEquals(avatar, AppContext.analytics.getUserInfo().getIconUrl());
        AccountHarness.tapOk(info);
        info.binding.llLogout.performClick();
        AccountHarness.tapOk(info);
        assertEquals(LoginActivity.class.getName(), AccountHarness.lastScreen());
        assertFalse(AppContext.analytics.isLoggedIn());
    }
}
