/*
 * Opens the USB earphone screen directly, with the extras the device list puts in its intent and
 * permission not yet granted. It then plays the system's side: first the permission answer, then
 * the unplug. The screen must read nothing until permission arrives, read the EQ registers after
 * it, and finish once the earphone is gone.
 */
package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.velbevan.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AccountHarness;
import start.AppHarness;
import start.ShadowUsbEarphone;
import start.UsbHarness;
import stubserver.BackendStubServer;

/** The USB earphone's screen hears the system: the user's permission answer, then the earphone pulled out. */
@RunWith(RobolectricTestRunner.class)
public class DeviceUsbReceiverTest {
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
    public void permissionGrantedReadsTheEarphoneAndUnplugCloses() {
        UsbHarness.plugIn(false);
        // As the device list opens it.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DeviceUsbActivity.class)
                .putExtra("extra_usb_vid", UsbHarness.VID).putExtra("extra_usb_pid", UsbHarness.PID)
                .putExtra("extra_usb_device_name", UsbHarness.NAME);
        // setup() runs create, start and resume, so the screen has already handled the missing
        // permission when its text is checked.
        DeviceUsbActivity usb = Robolectric.buildActivity(DeviceUsbActivity.class, open).setup().get();
        assertEquals(usb.getString(R.string.zln_usb_no_permission), usb.binding.tvEqAdjust.getText().toString());
        // No register may be read before permission, so the command log must still be empty.
        assertTrue(ShadowUsbEarphone.received.isEmpty());

        ShadowUsbEarphone.answerPermission(true);
        AppHarness.idle();
        assertEquals(usb.getString(R.string.ml_original_sound_usb), usb.binding.tvEqAdjust.getText().toString());
        // One read per slot 1 register, 16 to 30, as in the device list test.
        assertEquals(15, ShadowUsbEarphone.received.size());

        assertFalse(usb.isFinishing());
        ShadowUsbEarphone.unplug();
        // The unplug reaches the screen only when the looper runs, so isFinishing is checked after
        // idling.
        AppHarness.idle();
        assertTrue(usb.isFinishing());
    }
}
