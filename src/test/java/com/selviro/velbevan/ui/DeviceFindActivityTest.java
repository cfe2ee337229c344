package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.widget.CompoundButton;

import com.google.android.gms.maps.model.LatLng;
import com.jieli.bluetooth.standin.StandInEarphone;
import com.velbevan.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.bluetooth.DeviceManager;
import app.bluetooth.ManagerHolder;
import start.AppHarness;
import start.DeviceHarness;
import stubserver.BackendStubServer;

/**
 * Find my earphones (Google map screen): the near-find switch rings on the phone at full media
 * volume; from afar, the map shows where the earphone was recorded and where the phone is, with
 * the distance between, and remote find offers the map apps at the earphone's place.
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
        // Pressed before checked, as a touch would, then idled so the ringer starts.
        nearFind.setPressed(true);
        nearFind.setChecked(true);
        AppHarness.idle();
        // The ringer is an app-wide singleton holding the AudioManager it was made with.
        AudioManager audio = ManagerHolder.instance.audioManager;
        assertTrue(ManagerHolder.instance.ringing);
        // Near find raises the music stream to its maximum.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(nearFind.isChecked());
    }

    @Test
    public void mapShowsTheEarphoneAndThePhoneFromAfar() throws Exception {
        // The earphone connects while the phone is at the Opera House: that is its recorded place.
        DeviceHarness.hostAt(-33.8568, 151.2153, "Bennelong Point, Sydney NSW 2000");
        StandInEarphone earphone = DeviceHarness.connectEarphone();
        // The map needs the place recorded at connection. Wait until the device info holds it.
        DeviceHarness.await(() -> DeviceManager.instance.getDeviceInfo(earphone.getAddress()).getLocation() != null);
        // An English phone: the device screen's find row opens the Google map screen.
        DeviceActivity device = DeviceHarness.open(DeviceActivity.class);
        device.findViewById(R.id.ll_device_find).performClick();
        // Opened with the intent the device screen started, so the test covers that route.
        DeviceFindActivity activity = DeviceHarness.open(DeviceFindActivity.class, shadowOf(device).getNextStartedActivity());

        assertEquals(new LatLng(-33.8568, 151.2153), activity.map.getCameraPosition().target);
        assertEquals("Bennelong Point, Sydney NSW 2000", activity.binding.tvLocation.getText().toString());

        // Positioning: the phone's fix (now at the Town Hall) arrives, a second tap centres on it.
        activity.binding.ivPositioning.performClick();
        DeviceHarness.hostAt(-33.8732, 151.2061, "483 George St, Sydney NSW 2000");
        activity.binding.ivPositioning.performClick();
        assertEquals(new LatLng(-33.8732, 151.2061), activity.map.getCameraPosition().target);
        // From the Opera House to the Town Hall: 0.0164° of latitude ≈ 1.82 km and 0.0092° of
        // longitude × cos 33.9° ≈ 0.85 km. √(1.82² + 0.85²) ≈ 2.01, shown to one decimal as
        // "2.0km".
        assertEquals("2.0km", activity.binding.tvDistance.getText().toString());

        activity.binding.clRemoteFind.performClick();
        AppHarness.idle();
        assertTrue(activity.remoteFindHelper.isAdded());
        // Remote find uses the earphone's recorded place, not the phone's current one.
        assertEquals(-33.8568, activity.remoteFindHelper.latitude, 1e-9);
        assertEquals(151.2153, activity.remoteFindHelper.longitude, 1e-9);
    }
}
