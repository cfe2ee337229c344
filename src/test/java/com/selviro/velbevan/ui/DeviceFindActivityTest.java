package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.AudioManager;
import android.widget.CompoundButton;

import com.jieli.bluetooth.standin.StandInEarphone;
import com.velbevan.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.bluetooth.ManagerHolder;
import start.AppHarness;
import start.DeviceHarness;
import stubserver.BackendStubServer;

/**
 * Find my earphones (Google map screen): the near-find switch rings on the phone at full media
 * volume.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceFindActivityTest {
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
    public void showsTheEarphoneAndRingsNearby() throws Exception {
        StandInEarphone earphone = DeviceHarness.connectEarphone();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceFindActivity.class)
                .putExtra("mac", earphone.getAddress());
        DeviceFindActivity activity = DeviceHarness.open(DeviceFindActivity.class, intent);

        CompoundButton nearFind = activity.findViewById(R.id.sw_near_find);
        nearFind.setPressed(true);
        nearFind.setChecked(true);
        AppHarness.idle();
        // The ringer is an app-wide singleton holding the AudioManager it was made with.
        AudioManager audio = ManagerHolder.instance.audioManager;
        assertTrue(ManagerHolder.instance.ringing);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(nearFind.isChecked());
    }
}
