/*
 * Goes from the home screen's AI tab to the About screen and checks the version text and the
 * privacy policy link. The click on the About row is checked only through
 * AccountHarness.lastScreen(). The About activity is then built directly, and the web screen it
 * starts is read from Robolectric's record of started activities.
 */
package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velbevan.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.AccountHarness;
import start.AppHarness;
import stubserver.BackendStubServer;

/** About, opened from the Mine tab: the version, and the privacy policy in the web screen. */
@RunWith(RobolectricTestRunner.class)
public class AboutAppActivityTest {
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
    public void showsVersionAndOpensThePrivacyPolicy() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Selects the AI tab and idles so that its fragment exists before its binding is used.
        home.binding.bottomNavigationView.setSelectedItemId(R.id.menu_ai);
        AppHarness.idle();
        home.aiFragment.binding.aboutAppLayout.performClick();
        assertEquals(AboutAppActivity.class.getName(), AccountHarness.lastScreen());

        AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        // The shown version text must contain the version name that VersionUtil reports for this
        // activity.
        assertTrue(about.binding.appVersion.getText().toString().contains(
                com.selviro.lib.util.VersionUtil.getVersionName(about)));
        about.binding.privacyPolicy.performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The WebActivity intent's url extra must contain privacy.
        assertTrue(web.getStringExtra("url").contains("privacy"));
    }
}
