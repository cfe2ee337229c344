/*
 * Builds the white-noise list screen and waits until a row with the text Waves is shown. It then
 * checks that the title 雨声 is absent, so only the list for the phone's language was loaded.
 * Clicking the Waves row must start the player screen with that sound's id, name and file path as
 * extras.
 */
package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.AppHarness;
import start.MusicHarness;
import stubserver.BackendStubServer;

/** The white-noise list comes from the backend in the app's language (here the phone's, en-US); a row opens the player for that sound. */
@RunWith(RobolectricTestRunner.class)
public class WhiteNoiseListActivityTest {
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
    public void listsSoundsAndOpensThePlayer() throws Exception {
        WhiteNoiseListActivity activity = Robolectric.buildActivity(WhiteNoiseListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_white_noise_list);
        // findText searches the list's views, so the wait ends only once the adapter has bound a
        // row showing the title.
        MusicHarness.await(() -> MusicHarness.findText(list, "Waves") != null);

        assertNull(MusicHarness.findText(list, "雨声"));
        View waves = MusicHarness.findText(list, "Waves");
        // The click goes to the row that holds the text view, found by MusicHarness.row, not to
        // the text view itself.
        MusicHarness.row(waves, list).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(WhiteNoisePlayerActivity.class.getName(), started.getComponent().getClassName());
        // The id is compared as a string extra, so the row must pass "2", not an int.
        assertEquals("2", started.getStringExtra("music_id"));
        assertEquals("Waves", started.getStringExtra("music_name"));
        assertEquals("files/waves.mp3", started.getStringExtra("music_path"));
    }
}
