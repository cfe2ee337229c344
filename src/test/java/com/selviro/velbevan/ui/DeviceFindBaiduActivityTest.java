package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.jieli.bluetooth.standin.StandInEarphone;
import com.velbevan.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppHarness;
import start.DeviceHarness;
import stubserver.BackendStubServer;

/**
 * Find my earphones (Baidu map): the earphone, last seen where the phone was when it connected,
 * gets a marker at that place and its card shows the address; navigation opens the map app there,
 * and only once the place is known.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceFindBaiduActivityTest {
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
    public void markerAtTheEarphonesLastPlace() throws Exception {
        DeviceHarness.hostAt(31.23, 121.47, "1 Bund Road");
        StandInEarphone earphone = DeviceHarness.connectEarphone();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceFindBaiduActivity.class)
                .putExtra("mac", earphone.getAddress()).putExtra("name", earphone.getName());
        DeviceFindBaiduActivity activity = DeviceHarness.open(DeviceFindBaiduActivity.class, intent);

        TextureMapView map = activity.findViewById(R.id.bmap);
        Marker marker = (Marker) map.getMap().getOverlays().get(0);
        assertEquals(31.23, marker.getPosition().latitude, 1e-6);
        assertEquals(121.47, marker.getPosition().longitude, 1e-6);
        assertEquals("1 Bund Road", ((TextView) activity.findViewById(R.id.tv_location)).getText().toString());

        // Navigation: the chosen map app opens at that place.
        activity.findViewById(R.id.ll_navigation).performClick();
        AppHarness.idle();
        activity.markerStore.getDialog().findViewById(R.id.tv_baidu_map).performClick();
        Intent navigate = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", navigate.getPackage());
        assertEquals("geo:31.230000,121.470000?q=31.230000,121.470000", navigate.getDataString());
    }

    /** An earphone never seen anywhere: navigation opens no map app. */
    @Test
    public void navigationWaitsForTheEarphonesPlace() throws Exception {
        StandInEarphone earphone = DeviceHarness.connectEarphone();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceFindBaiduActivity.class)
                .putExtra("mac", earphone.getAddress()).putExtra("name", earphone.getName());
        DeviceFindBaiduActivity activity = DeviceHarness.open(DeviceFindBaiduActivity.class, intent);
        activity.findViewById(R.id.ll_navigation).performClick();
        AppHarness.idle();
        assertFalse(activity.markerStore.isAdded());
    }
}
