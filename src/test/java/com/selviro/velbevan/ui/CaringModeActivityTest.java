package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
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
 * Caring mode: the volume-limit switch shows the earphone's limit (off); switching it on turns the
 * limit on, and a drag of the limit bar to its middle sets the limit to 8 of 16.
 */
@RunWith(RobolectricTestRunner.class)
public class CaringModeActivityTest {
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
    public void volumeLimitSwitchSetsTheEarphoneLimit() throws Exception {
        StandInAbEarphone earphone = DeviceHarness.connectSppEarphone();
        CaringModeActivity activity = DeviceHarness.open(CaringModeActivity.class);
        CompoundButton limit = activity.findViewById(R.id.sw_maximum_sound_limit);
        // This waits for the limit to load before the switch state is read.
        DeviceHarness.await(() -> activity.viewModel.getVolumeLimit().getValue() != null);
        assertFalse(limit.isChecked());
        // The switch is pressed before it is checked, as a touch leaves it, so listeners that tell
        // a user's change from a programmatic one take this as the user's.
        limit.setPressed(true);
        limit.setChecked(true);
        DeviceHarness.await(earphone::isVolumeLimitOn);

        // The user drags the volume limit to the middle of its bar.
        View bar = activity.findViewById(R.id.sb_volume_limit);
        // Half the bar's width sets the limit to 8 of 16.
        drag(bar, 0, bar.getWidth() / 2f);
        DeviceHarness.await(() -> earphone.getVolumeLimit() == 8);
    }

    private static void drag(View view, float fromX, float toX) {
        // All three events share one down time, with the move and the up 100 ms and 200 ms later.
        long time = android.os.SystemClock.uptimeMillis();
        // Using the vertical middle keeps the touch inside the bar.
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, toX, y, 0));
        AppHarness.idle();
    }
}
