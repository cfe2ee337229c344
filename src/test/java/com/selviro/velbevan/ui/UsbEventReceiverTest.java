/*
 * Logs in, opens the USB device screen through UsbHarness, then clicks through to the game EQ
 * screen. That screen's adapter must hold the five frequencies 20, 100, 1000, 10000 and 20000.
 * Unplugging the earphone through ShadowUsbEarphone must then finish the game screen and start
 * home.
 */
package com.selviro.velbevan.ui;

import static org.junit.Assert.assertArrayEquals;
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

/** The game EQ screen of the USB earphone reads its current EQ; the earphone pulled out, it leaves for home. */
@RunWith(RobolectricTestRunner.class)
public class UsbEventReceiverTest {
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
    public void gameScreenReadsTheEarphoneAndUnplugLeaves() {
        ActivityController<DeviceUsbActivity> usb = UsbHarness.deviceScreen();
        usb.get().binding.llGameEq.performClick();
        EqGameActivity game = UsbHarness.next(usb, EqGameActivity.class).get();
        assertArrayEquals(new int[] {20, 100, 1000, 10000, 20000}, game.adapter.freqValues);
        AccountHarness.lastScreen();

        ShadowUsbEarphone.unplug();
        // Idling lets the main looper run what the unplug posted before the screen state is
        // checked.
        AppHarness.idle();
        assertTrue(game.isFinishing());
        assertEquals(HomeActivity.class.getName(), AccountHarness.lastScreen());
    }
}
