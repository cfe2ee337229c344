/*
 * Opens the USB EQ screen from the device screen's custom EQ entry without applying anything, then
 * unplugs the earphone. Since nothing was just written, the screen must treat the unplug as final:
 * finish with mLeaving set and start the home screen.
 */
package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import start.AccountHarness;
import start.AppHarness;
import start.ShadowUsbEarphone;
import start.UsbHarness;
import stubserver.BackendStubServer;

/** The USB EQ screen with the earphone pulled out (no EQ just applied): it leaves for the home screen. */
@RunWith(RobolectricTestRunner.class)
public class EqUsbReceiverTest {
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
    public void unplugLeavesForHome() {
        ActivityController<DeviceUsbActivity> usb = UsbHarness.deviceScreen();
        usb.get().binding.llCustomEq.performClick();
        EqUsbSettingActivity eq = UsbHarness.next(usb, EqUsbSettingActivity.class).get();
        // Expects mEqStorage.a_5 to be true once the EQ screen holds the earphone, before the
        // unplug.
        assertTrue(eq.mEqStorage.a_5);
        // Read once before the unplug, so the value compared later comes from the unplug.
        AccountHarness.lastScreen();

        ShadowUsbEarphone.unplug();
        AppHarness.idle();
        // mLeaving must be set along with finishing, which separates leaving from the wait for a
        // restart.
        assertTrue(eq.isFinishing() && eq.mLeaving);
        assertEquals(HomeActivity.class.getName(), AccountHarness.lastScreen());
    }
}
