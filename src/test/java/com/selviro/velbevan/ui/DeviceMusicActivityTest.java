/*
 * Builds the device music activity with no extras and checks that it stays open, with its name
 * field reading Music. The layout is inflated and bound during setup, so a view missing from the
 * layout would fail there, before the assertions.
 */
package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.velbevan.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.AppHarness;
import stubserver.BackendStubServer;

/** The device music screen binds its whole layout (every view its binding requires) and shows it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceMusicActivityTest {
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
    public void showsTheMusicPanel() {
        DeviceMusicActivity activity = Robolectric.buildActivity(DeviceMusicActivity.class).setup().get();
        // Not finishing shows that the activity did not close itself during setup.
        assertFalse(activity.isFinishing());
        assertEquals("Music", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
    }
}
