/*
 * Opens the EQ square from the USB earphone's device screen and applies the first shared EQ. The
 * test checks that the bands land in slot 1's registers. After the earphone's restart and the
 * renewed permission grant, the square must stay open, hold the earphone again and show the row as
 * applied. A later unplug must finish the square and start the home screen.
 */
package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import com.selviro.velbevan.data.response.EqListItem;
import start.AccountHarness;
import start.AppHarness;
import start.ShadowUsbEarphone;
import start.UsbHarness;
import stubserver.BackendStubServer;

/**
 * The EQ square for the USB earphone: a shared five-band EQ applied is written to the earphone's
 * current slot; its restart right after is no unplug; pulling it out later leaves for home.
 */
@RunWith(RobolectricTestRunner.class)
public class EqSquareUsbReceiverTest {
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
    public void sharedEqAppliedSurvivesTheRestartAndUnplugLeaves() {
        ActivityController<DeviceUsbActivity> usb = UsbHarness.deviceScreen();
        usb.get().binding.llSquareEq.performClick();
        EqSquareActivity square = UsbHarness.next(usb, EqSquareActivity.class).get();
        RecyclerView list = square.binding.rvEqList;
        AccountHarness.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The stub backend's first shared EQ is the five-band USB Warm; the expected registers
        // below follow from it.
        assertEquals("USB Warm", ((EqListItem) square.adapter.getCurrentList().get(0)).getName());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_apply).performClick();
        // Gains 3,1,0,2,4 dB, 60 Hz and Q 1.0 (band 3) into slot 1, the one the device screen reads.
        List<Integer> expected = Arrays.asList(30, 60, 70, 10, 250, 70, 0, 1000, 100, 20, 4000, 70, 40, 12000, 70);
        for (int reg = 16; reg < 31; reg++) {
            assertEquals(expected.get(reg - 16), ShadowUsbEarphone.registers.get(reg));
        }
        // Two seconds of idle let the restart after the write play out. The earphone then returns
        // and needs permission again.
        AppHarness.idleFor(Duration.ofSeconds(2));
        ShadowUsbEarphone.answerPermission(true);
        AppHarness.idle();
        assertFalse(square.isFinishing());
        // Expects usbTransport.a_5 to be true once the square has taken the earphone up again.
        assertTrue(square.usbTransport.a_5);
        TextView apply = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_apply);
        assertEquals(square.getString(R.string.zln_applied), apply.getText().toString());

        // Read once before the unplug, so the value compared afterwards comes from the unplug.
        AccountHarness.lastScreen();
        ShadowUsbEarphone.unplug();
        AppHarness.idle();
        assertTrue(square.isFinishing());
        assertEquals(HomeActivity.class.getName(), AccountHarness.lastScreen());
    }
}
