/*
 * Opens the guide screen twice with different title extras. With title 2 there are three page
 * indicators and no help title, and on the last page the next button shows the finish text and
 * leads to the scan screen. With title 1 the help title shows, and the other next button finishes
 * the activity.
 */
package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.velbevan.audio.R;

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

/** The first-use guide as the scan screen opens it (title "2"): three pages, then on to the scan. */
@RunWith(RobolectricTestRunner.class)
public class BrandActivityTest {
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
    public void guidePagesLeadToTheScan() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class).putExtra("title", "2");
        BrandActivity brand = Robolectric.buildActivity(BrandActivity.class, open).setup().get();
        assertEquals(3, brand.binding.llIndicators.getChildCount());
        assertEquals(View.GONE, brand.binding.titleHelp.getVisibility());
        // Jumps to the third page, index 2, with no animation. Idling lets the page change reach
        // the next-step label.
        brand.binding.viewPager.setCurrentItem(2, false);
        AppHarness.idle();
        assertEquals(brand.getString(R.string.ml_next_finish), brand.binding.tvNextStep.getText().toString());
        brand.binding.tvNextStep.performClick();
        // lastScreen reports the screen that the click opened.
        assertEquals(DeviceScanActivity.class.getName(), AccountHarness.lastScreen());

        Intent help = new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class).putExtra("title", "1");
        BrandActivity helpScreen = Robolectric.buildActivity(BrandActivity.class, help).setup().get();
        assertEquals(View.VISIBLE, helpScreen.binding.titleHelp.getVisibility());
        // In help mode the button clicked is tvNextStep1, not tvNextStep.
        helpScreen.binding.tvNextStep1.performClick();
        assertTrue(helpScreen.isFinishing());
    }
}
