/*
 * Connects an earphone, opens the transparency screen and checks that its bar first shows level 1,
 * read from the earphone. It then checks that moving the bar to 2 writes gain 2 to the earphone.
 */
package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SeekBar;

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

/** Transparency level: the bar shows the earphone's gain (1 of 0..2), moving it to the highest sets gain 2 on the earphone. */
@RunWith(RobolectricTestRunner.class)
public class TransparentLevelActivityTest {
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
    public void barSetsTheEarphoneLevel() throws Exception {
        StandInAbEarphone earphone = DeviceHarness.connectSppEarphone();
        TransparentLevelActivity activity = DeviceHarness.open(TransparentLevelActivity.class);
        SeekBar bar = activity.findViewById(R.id.sb_transparent_level);
        DeviceHarness.await(() -> bar.getProgress() == 1);

        bar.setProgress(2);
        // The listener is called by hand to end a drag as a user would, because setProgress from
        // code does not call onStopTrackingTouch.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        DeviceHarness.await(() -> earphone.getTransparencyGain() == 2);
    }
}
