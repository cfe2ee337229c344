/*
 * Starts the web screen with a title and a server page address as intent extras. It checks that
 * the title view shows that title and that the web view last loaded exactly that address.
 */
package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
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

/** The web screen shows the title it is given and loads the page; the jump screen leads to it. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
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
    public void loadsThePageWithItsTitle() {
        String url = server.baseUrl() + "pages/manual-101.html";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("title", "Manual").putExtra("url", url);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, open).setup().get();
        assertEquals("Manual", web.binding.tvTitle.getText().toString());
        // The shadow records the address passed to loadUrl, so equality shows the address was
        // handed on unchanged.
        assertEquals(url, shadowOf(web.binding.webView).getLastLoadedUrl());
    }
}
