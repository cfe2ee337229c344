package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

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

import adapter.SelectionAdapter;
import start.AccountHarness;
import start.AppHarness;
import start.ShadowUsbEarphone;
import start.UsbHarness;
import stubserver.BackendStubServer;

/**
 * The USB earphone's preset list: a preset picked is written to the earphone, which restarts with it;
 * the custom EQ's bands are written and kept.
 */
@RunWith(RobolectricTestRunner.class)
public class EqUsbSettingActivityTest {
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
    public void pickedPresetIsWrittenAndShownAfterTheRestart() {
        ActivityController<DeviceUsbActivity> usb = UsbHarness.deviceScreen();
        usb.get().binding.llEqPreinstall.performClick();
        EqUsbSettingActivity eq = UsbHarness.next(usb, EqUsbSettingActivity.class).get();
        SelectionAdapter presets = (SelectionAdapter) eq.binding.rvSoundSelection.getAdapter();
        // The list opens with the first preset selected.
        assertEquals(0, presets.selectedPosition);

        // Cleared so that sent.get(0) below is the first command of this pick.
        ShadowUsbEarphone.received.clear();
        eq.binding.rvSoundSelection.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Balanced: gains 2,1,0,1,2 dB (in 0.1 dB) into slot 1, then saved.
        List<Integer> gains = Arrays.asList(20, 10, 0, 10, 20);
        for (int band = 0; band < 5; band++) {
            // Gains sit at every third register from 16: 16, 19, 22, 25 and 28.
            assertEquals(gains.get(band), ShadowUsbEarphone.registers.get(16 + band * 3));
        }
        List<String> sent = ShadowUsbEarphone.received;
        // The first write is band 1's gain, 20 (2.0 dB) into register 16; the save "S" always
        // comes last.
        assertEquals(Arrays.asList("W 16 20", "S"), Arrays.asList(sent.get(0), sent.get(sent.size() - 1)));
        assertEquals(3, ((SelectionAdapter) eq.binding.rvSoundSelection.getAdapter()).selectedPosition);
        // The earphone drops off to restart (the screen waits, not taking it for unplugged); back
        // on the bus it needs the user's permission again, then the screen takes it up.
        AppHarness.idleFor(Duration.ofSeconds(2));
        ShadowUsbEarphone.answerPermission(true);
        AppHarness.idle();
        // Once permission is given, the screen is neither leaving, showing a reconnect dialog nor
        // still waiting for the reboot.
        assertFalse(eq.isFinishing() || eq.mReconnectDialog.isAdded() || eq.mWaitingForReboot);
        assertTrue(eq.mUsbConnection != null && eq.mEqStorage.a_5);

        eq.binding.ivArrow.performClick();
        UsbHarness.back(usb, eq);
        // Back on the device screen, its EQ line names the preset picked.
        assertEquals(eq.getString(R.string.ml_balanced_mode), usb.get().binding.tvEqAdjust.getText().toString());
    }

    /**
     * The custom EQ: with custom slot 1 chosen, a gain and a frequency typed for its bands are
     * written to the earphone (slot 1) and saved, and the reopened screen shows them.
     */
    @Test
    public void customBandsAreWrittenAndShownOnReopening() {
        ActivityController<DeviceUsbActivity> usb = UsbHarness.deviceScreen();
        usb.get().binding.llCustomEq.performClick();
        EqUsbSettingActivity eq = UsbHarness.next(usb, EqUsbSettingActivity.class).get();
        // Position 0 is custom slot 1, so the writes land in registers 16 onward.
        eq.binding.rvSoundSelection.findViewHolderForAdapterPosition(0).itemView.performClick();

        // "6" dB is written as 60 tenths into register 16, band 1's gain, and shown back as "6".
        enter(eq, eq.binding.tvGain1, "6");
        // "2k" is band 2's frequency: 2000 into register 16 + 3 + 1 = 19, shown back as "2.0k".
        enter(eq, eq.binding.tvFreq2, "2k");
        assertEquals(Integer.valueOf(60), ShadowUsbEarphone.registers.get(16));
        assertEquals(Integer.valueOf(2000), ShadowUsbEarphone.registers.get(16 + 3 + 1));

        eq.binding.ivArrow.performClick();
        UsbHarness.back(usb, eq);
        usb.get().binding.llCustomEq.performClick();
        EqUsbSettingActivity again = UsbHarness.next(usb, EqUsbSettingActivity.class).get();
        assertEquals("6", again.binding.tvGain1.getText().toString());
        assertEquals("2.0k", again.binding.tvFreq2.getText().toString());
    }

    /** Types a value into a band's edit dialog and confirms it; the earphone restarts if it saved. */
    private static void enter(EqUsbSettingActivity eq, TextView band, String value) {
        band.performClick();
        AppHarness.idle();
        // The value dialog is the one held in mProgressDialogFrag.
        Dialog dialog = eq.mProgressDialogFrag.getDialog();
        ((EditText) dialog.findViewById(R.id.tv_msg)).setText(value);
        dialog.findViewById(R.id.tv_ok).performClick();
        // Two seconds covers the restart a saved value brings.
        AppHarness.idleFor(Duration.ofSeconds(2));
        // The permission is answered only when asked, since an entry that saved nothing brings no
        // restart.
        if (ShadowUsbEarphone.permissionAsked()) {
            ShadowUsbEarphone.answerPermission(true);
        }
        AppHarness.idle();
    }
}
