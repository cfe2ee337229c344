package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.audio.R;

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

/**
 * EQ game mode of the USB earphone, opened from its device screen: the backend's game EQs are
 * listed; on the PC tab, applying one writes its five bands into the earphone's PC slot (slot 2:
 * gain in 0.1 dB, frequency, Q in hundredths) and saves them, and the row shows it applied.
 */
@RunWith(RobolectricTestRunner.class)
public class EqGameActivityTest {
    private BackendStubServer server;

    @Before
    public void start() throws Exception {
        server = AppHarness.start();
        AccountHarness.logIn();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void gameEqAppliedOnThePcTabGoesToThePcSlot() {
        ActivityController<DeviceUsbActivity> usb = UsbHarness.deviceScreen();
        usb.get().binding.llGameEq.performClick();
        EqGameActivity game = UsbHarness.next(usb, EqGameActivity.class).get();
        // The backend offers exactly one game EQ.
        AccountHarness.waitFor(() -> game.adapter.getItemCount() == 1);
        // The PC tab is chosen before applying, so the bands go to slot 2.
        game.binding.tvPc.performClick();
        RecyclerView list = game.binding.rvEqList;
        row(list).findViewById(R.id.btn_apply).performClick();
        AppHarness.idle();

        // Five bands of (gain, frequency, Q) in registers 32 to 46. The first band: -20 → -2.0 dB,
        // 100 Hz, 70 → Q 0.70.
        int[] expected = {-20, 100, 70, 0, 500, 100, 30, 2000, 120, 50, 4000, 100, 20, 8000, 70};
        for (int i = 0; i < expected.length; i++) {
            // A register never written reads -1 and fails.
            assertEquals("register " + (32 + i), expected[i], (int) ShadowUsbEarphone.registers.getOrDefault(32 + i, -1));
        }
        // "S" is the save that follows the writes.
        assertTrue(ShadowUsbEarphone.received.contains("S"));
        assertTrue(game.binding.tvPc.isSelected());
        assertEquals(game.getString(R.string.zln_applied), ((TextView) row(list).findViewById(R.id.btn_apply)).getText().toString());
    }

    /**
     * Lays out the list each call so it holds its row, then returns the first.
     */
    private static View row(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getChildAt(0);
    }
}
