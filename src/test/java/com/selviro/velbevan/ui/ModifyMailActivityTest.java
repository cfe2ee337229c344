/*
 * Tests ModifyMailActivity for a user logged in during setup. It enters a new address and a code,
 * taps the change button and waits for the screen to close. It then checks that the address is
 * stored both in the session in AppContext.analytics and in the first user of the server's
 * snapshot.
 */
package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;

import com.velbevan.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bc.ModifyMailBinding;
import core.AppContext;
import start.AccountHarness;
import start.AppHarness;
import stubserver.BackendStubServer;

/** A logged-in user changes the account's mail address with a code. */
@RunWith(RobolectricTestRunner.class)
public class ModifyMailActivityTest {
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
    public void newMailIsSavedOnServerAndInTheSession() {
        ModifyMailActivity modify = Robolectric.buildActivity(ModifyMailActivity.class).setup().get();
        // The fields are filled only after the screen has loaded the user, so the change is sent
        // for the loaded account.
        AccountHarness.waitFor(() -> modify.userInfo != null);
        ModifyMailBinding b = modify.binding;
        b.tvUserId.setText("ann.new@example.com");
        b.tvCode.setText(".com");
        b.tvChangephone.performClick();
        AccountHarness.waitFor(modify::isFinishing);
        assertEquals("ann.new@example.com", AppContext.analytics.getUserInfo().getEmail());
        // Reads the server's state directly, which shows the change reached the server and not
        // only the local session.
        assertEquals("ann.new@example.com",
                server.snapshot().getAsJsonArray("users").get(0).getAsJsonObject().get("email").getAsString());
    }
}
