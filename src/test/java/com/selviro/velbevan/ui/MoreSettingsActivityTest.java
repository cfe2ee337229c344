/*
 * Tests MoreSettingsActivity with a StandInEarphone connected through DeviceHarness. The test
 * turns the dual-device switch on the way a touch would, then checks that the earphone's
 * CUSTOM_DUAL_CONNECT setting holds 1. A reopened screen must show the switch already on, read
 * back from the earphone.
 */
package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.jieli.bluetooth.standin.StandInEarphone;
import com.velbevan.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppHarness;
import start.DeviceHarness;
import stubserver.BackendStubServer;

/**
 * More settings: the dual-device switch turned on sets the earphone's dual connection (custom
 * setting 26) to 1, and the reopened screen shows it on.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreSettingsActivityTest {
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
    public void dualDeviceSwitchSetsTheEarphone() throws Exception {
        StandInEarphone earphone = DeviceHarness.connectEarphone();
        MoreSettingsActivity activity = DeviceHarness.open(MoreSettingsActivity.class);
        CompoundButton dual = activity.findViewById(R.id.sw_dual_device);

        // Marked pressed before checking, so a change listener that tests isPressed treats this as
        // a user change.
        dual.setPressed(true);
        dual.setChecked(true);
        AppHarness.idle();
        // Integer.valueOf(1) keeps both sides boxed, so the values are compared with equals.
        assertEquals(Integer.valueOf(1), earphone.getCustomSetting(StandInEarphone.CUSTOM_DUAL_CONNECT));
        activity.finish();

        MoreSettingsActivity reopened = DeviceHarness.open(MoreSettingsActivity.class);
        // Checked at once after opening, with no await, so the state has to be in place by the
        // time the screen opens.
        assertTrue(((CompoundButton) reopened.findViewById(R.id.sw_dual_device)).isChecked());
    }
}
