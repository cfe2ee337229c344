package com.selviro.velbevan.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.galvozo.devicemanager.standin.StandInAbEarphone;
import com.velbevan.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import start.AppHarness;
import start.DeviceHarness;
import stubserver.BackendStubServer;

/**
 * Firmware upgrade: the backend offers 1.3.0 for the A01; confirmed, the firmware file is
 * downloaded and sent to the earphone in parts; the earphone takes the whole image (its CRC
 * checks out at the end), and the screen, at "Upgrading 100%", closes.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpgradeActivityTest {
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
    public void confirmedUpgradeSendsTheFileToTheEarphone() throws Exception {
        StandInAbEarphone earphone = DeviceHarness.connectSppEarphone();
        FirmwareUpgradeActivity activity = DeviceHarness.open(FirmwareUpgradeActivity.class);
        // The button is enabled once the server's upgrade info is in (the firmware version may come first).
        DeviceHarness.await(() -> activity.findViewById(R.id.tv_upgrade_now).isEnabled());

        activity.findViewById(R.id.tv_upgrade_now).performClick();
        AppHarness.idle();
        // The tap first shows a confirmation; nothing is downloaded or sent until its OK.
        assertTrue(activity.resultDialog.isAdded());
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_ok).performClick();

        // The installed image must match these bytes exactly, so a part lost, doubled or out of
        // order fails.
        byte[] image = "file:firmware-2.ufw".getBytes(StandardCharsets.UTF_8);
        // Waits until the earphone has installed something before comparing the whole image.
        DeviceHarness.await(() -> earphone.getInstalledImage().length > 0);
        assertArrayEquals(image, earphone.getInstalledImage());
        // At the end the screen closes; the code has no result message for a finished upgrade.
        DeviceHarness.await(activity::isFinishing);
        // The button keeps its last progress text after closing, which must read 100%.
        assertEquals(activity.getString(R.string.ml_upgrading) + " 100%",
                ((TextView) activity.findViewById(R.id.tv_upgrade_now)).getText().toString());
    }
}
