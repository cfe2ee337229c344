/*
 * Starts the jump screen with a server page address and checks that the address is shown, then
 * clicks continue. The next started screen must be the web screen carrying the same address, and
 * the jump screen must be finishing.
 */
package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.AccountHarness;
import start.AppHarness;
import stubserver.BackendStubServer;

/** Leaving for an outside address: the address is shown, continuing opens it in the web screen. */
@RunWith(RobolectricTestRunner.class)
public class WebJumpActivityTest {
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
    public void continueOpensTheAddress() {
        String url = server.baseUrl() + "pages/store.html";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebJumpActivity.class).putExtra("url", url);
        WebJumpActivity jump = Robolectric.buildActivity(WebJumpActivity.class, open).setup().get();
        assertEquals(url, jump.binding.tvWebUrl.getText().toString());
        jump.binding.clContinueVisit.performClick();
        // getNextStartedActivity hands back started intents in order, and only the continue click
        // has started one here.
        Intent web = shadowOf(jump).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("url"));
        // Finishing after the start takes the jump screen off the back stack, so going back from
        // the web screen does not land on it.
        assertTrue(jump.isFinishing());
    }
}
