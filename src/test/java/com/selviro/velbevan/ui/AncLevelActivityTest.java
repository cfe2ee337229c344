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

/** ANC level: the bar shows the earphone's gain (2 of 0..2), moving it to the lowest sets gain 0 on the earphone. */
@RunWith(RobolectricTestRunner.class)
public class AncLevelActivityTest {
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
        AncLevelActivity activity = DeviceHarness.open(AncLevelActivity.class);
        SeekBar bar = activity.findViewById(R.id.sb_anc_level);
        DeviceHarness.await(() -> bar.getProgress() == 2);

        bar.setProgress(0);
        // setProgress does not end a touch, so the listener's onStopTrackingTouch, taken from
        // Robolectric's shadow, is called by hand as a finished drag would call it.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // The gain reaches the earphone asynchronously, so the test waits for it.
        DeviceHarness.await(() -> earphone.getAncGain() == 0);
    }
}
