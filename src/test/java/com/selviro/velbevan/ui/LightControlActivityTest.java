/*
 * Tests LightControlActivity with a StandInAbEarphone connected over SPP. The test first checks
 * that the light switch shows off, then taps the breathe mode and waits for the earphone's pattern
 * to change. It then reopens the screen and checks that breathe is selected, the switch is on and
 * the always mode is not selected.
 */
package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;

import com.galvozo.devicemanager.standin.StandInAbEarphone;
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
 * Light control: the earphone's light (off) shows, a mode tapped is set on the earphone and shown
 * chosen on reopening.
 */
@RunWith(RobolectricTestRunner.class)
public class LightControlActivityTest {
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
    public void tappedModeIsSetOnTheEarphone() throws Exception {
        StandInAbEarphone earphone = DeviceHarness.connectSppEarphone();
        LightControlActivity activity = DeviceHarness.open(LightControlActivity.class);
        // The earphone starts with its light off, so the switch is unchecked right after opening.
        assertFalse(((CompoundButton) activity.findViewById(R.id.sw_light_switch)).isChecked());
        activity.findViewById(R.id.tv_light_breathe).performClick();
        // The earphone is set asynchronously, so the test polls its pattern instead of reading it
        // once.
        DeviceHarness.await(() -> earphone.getLightPattern() == 2);
        // Finishing the activity makes the next open build a new screen that reads the light state
        // from the earphone.
        activity.finish();

        LightControlActivity reopened = DeviceHarness.open(LightControlActivity.class);
        DeviceHarness.await(() -> reopened.findViewById(R.id.tv_light_breathe).isSelected());
        assertTrue(((CompoundButton) reopened.findViewById(R.id.sw_light_switch)).isChecked());
        // Only the tapped mode stays selected; the other mode row is cleared.
        assertFalse(reopened.findViewById(R.id.tv_always).isSelected());
    }
}
