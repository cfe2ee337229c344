package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.AccountHarness;
import start.AppHarness;
import start.DeviceHarness;
import start.UsbHarness;
import stubserver.BackendStubServer;

/**
 * EQ game mode of a USB earphone, opened from its device screen: the backend's game EQs are
 * listed; on the PC tab, applying one writes its five bands into the earphone's PC slot (slot 2:
 * gain in 0.1 dB, frequency, Q in hundredths) and saves them, and the row shows it applied.
 * Unplugging the earphone (not right after a save) closes game mode for the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UsbHarness.HidConnection.class)
public class EqGameActivityTest {
    private BackendStubServer server;

    @Before
    public void start() throws Exception {
        server = AppHarness.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void gameEqAppliedOnThePcTabGoesToThePcSlot() throws Exception {
        EqGameActivity game = openGame(UsbHarness.attach(0x1234, 2));
        game.binding.tvPc.performClick();
        RecyclerView list = game.binding.rvEqList;
        row(list).findViewById(R.id.btn_apply).performClick();
        AppHarness.idle();

        int[] expected = {-20, 100, 70, 0, 500, 100, 30, 2000, 120, 50, 4000, 100, 20, 8000, 70};
        for (int i = 0; i < expected.length; i++) {
            assertEquals("register " + (32 + i), expected[i], (int) UsbHarness.registers.getOrDefault(32 + i, -1));
        }
        assertEquals(1, UsbHarness.saves);
        assertTrue(game.binding.tvPc.isSelected());
        assertEquals(game.getString(R.string.zln_applied), ((TextView) row(list).findViewById(R.id.btn_apply)).getText().toString());
    }

    @Test
    public void unpluggingTheEarphoneLeavesForHome() throws Exception {
        UsbDevice earphone = UsbHarness.attach(0x1234, 2);
        EqGameActivity game = openGame(earphone);
        shadowOf(game.usbManager).removeUsbDevice(earphone);
        game.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, earphone));
        AppHarness.idle();
        assertTrue(game.isFinishing());
        assertEquals(HomeActivity.class.getName(), AccountHarness.lastScreen());
    }

    /** Opens game mode from the earphone's device screen, as its game-EQ row does; waits for the game EQ list. */
    private static EqGameActivity openGame(UsbDevice earphone) {
        Intent usb = new Intent(RuntimeEnvironment.getApplication(), DeviceUsbActivity.class)
                .putExtra("extra_usb_vid", earphone.getVendorId()).putExtra("extra_usb_pid", earphone.getProductId());
        DeviceUsbActivity device = DeviceHarness.open(DeviceUsbActivity.class, usb);
        device.binding.llGameEq.performClick();
        EqGameActivity game = DeviceHarness.open(EqGameActivity.class, shadowOf(device).getNextStartedActivity());
        AccountHarness.waitFor(() -> game.adapter.getItemCount() == 1);
        return game;
    }

    private static View row(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getChildAt(0);
    }
}
