/*
 * Runs the app under Robolectric against a backend stub server with a logged-in account, plugs in
 * a simulated USB earphone, and checks the device list row and the earphone screen opened from
 * that row. Each test starts the server and logs in first, and stops the server afterwards. The
 * shadow earphone keeps a log of the commands it receives, in order, which the tests compare
 * against.
 */
package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.velbevan.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.devicedialog.CommonDialogFragment;
import app.devicelist.DeviceListFragment;
import java.util.ArrayList;
import java.util.List;

import start.AccountHarness;
import start.AppHarness;
import start.ShadowUsbEarphone;
import start.UsbHarness;
import stubserver.BackendStubServer;

/** The USB earphone's screen, opened from the device list: its name and the EQ it holds now. */
@RunWith(RobolectricTestRunner.class)
public class DeviceUsbActivityTest {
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
    public void listShowsTheEarphoneAndItsScreenReadsItsEq() {
        // Plugs in the harness earphone with permission already granted, so the list can read it
        // without the permission guide that the second test triggers with false.
        UsbHarness.plugIn(true);
        ActivityController<HomeActivity> home = UsbHarness.home();
        DeviceListFragment list = home.get().deviceFragment;
        // The row must be visible for the known earphone; the unknown-product test below expects
        // GONE for the same view.
        assertEquals(View.VISIBLE, list.binding.clDevice.getVisibility());
        assertEquals(UsbHarness.NAME, list.binding.tvDeviceName.getText().toString());

        // The screen reads the earphone as it opens, so its name and EQ can be checked straight
        // after.
        DeviceUsbActivity usb = UsbHarness.openFromList(home).get();
        assertEquals(UsbHarness.NAME, usb.binding.tvDeviceName.getText().toString());
        // The factory EQ (flat) of slot 1 is the preset "original sound".
        assertEquals(usb.getString(R.string.ml_original_sound_usb), usb.binding.tvEqAdjust.getText().toString());
        // Slot 1 spans registers 16 to 30, three per band for five bands. The screen must
        // therefore issue exactly 15 reads, "R 16" through "R 30", in ascending order.
        List<String> reads = new ArrayList<>();
        for (int reg = 16; reg < 31; reg++) {
            reads.add("R " + reg);
        }
        assertEquals(reads, ShadowUsbEarphone.received);
    }

    @Test
    public void listSkipsUnknownProductsAndAsksPermissionFirst() {
        // Uses the harness vendor id but product 0x7777, which the list must not show.
        ShadowUsbEarphone.plugIn(UsbHarness.VID, 0x7777, "Other", true);
        ActivityController<HomeActivity> home = UsbHarness.home();
        DeviceListFragment list = home.get().deviceFragment;
        assertEquals(View.GONE, list.binding.clDevice.getVisibility());
        // Unplugged first, so the next plug-in is the only earphone the list sees.
        ShadowUsbEarphone.unplug();

        // Plugged in without permission: the list must show its guide dialog instead of reading
        // the earphone.
        UsbHarness.plugIn(false);
        CommonDialogFragment guide = (CommonDialogFragment) list.getChildFragmentManager().findFragmentByTag("UsbPermissionGuideDialog");
        assertEquals(list.getString(R.string.zln_usb_permission_guide), guide.message);
        // Confirming the guide must make the app request USB permission. The shadow only records
        // the request until answerPermission is called.
        guide.getDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(ShadowUsbEarphone.permissionAsked());
        ShadowUsbEarphone.answerPermission(true);
        // Idle delivers the granted permission to the app before the screen is opened.
        AppHarness.idle();
        DeviceUsbActivity usb = UsbHarness.openFromList(home).get();
        assertEquals(usb.getString(R.string.ml_original_sound_usb), usb.binding.tvEqAdjust.getText().toString());
    }
}
