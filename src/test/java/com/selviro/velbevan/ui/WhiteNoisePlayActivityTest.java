/*
 * Before each test, sets hour-long sounds through MusicHarness, binds the music service and queues
 * two songs from the server. The test then opens the play screen with song_id 2. The title must
 * show the second song, the button text must turn to Pause once playing, and it must turn to Play
 * after a click on the play icon.
 */
package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.lzx.starrysky.SongInfo;
import com.velbevan.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import start.AppHarness;
import start.MusicHarness;
import stubserver.BackendStubServer;

/** The StarrySky white-noise screen plays the queued song named by "song_id"; the button pauses it. */
@RunWith(RobolectricTestRunner.class)
public class WhiteNoisePlayActivityTest {
    private BackendStubServer server;

    @Before
    public void start() throws Exception {
        server = AppHarness.start();
        // Hour-long sounds keep playback going through every wait in the test.
        MusicHarness.hourLongSounds();
        MusicHarness.bindMusicService();
        // The queue is filled before the screen opens because the screen looks up song_id in it;
        // id 2 selects Waves rather than the first song.
        MusicHarness.queueSongs(new SongInfo("1", server.baseUrl() + "files/rain.mp3", "Rain", ""),
                new SongInfo("2", server.baseUrl() + "files/waves.mp3", "Waves", ""));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void playsTheChosenSongAndPauses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WhiteNoisePlayActivity.class).putExtra("song_id", "2");
        ActivityController<WhiteNoisePlayActivity> controller = Robolectric.buildActivity(WhiteNoisePlayActivity.class, intent).setup();
        WhiteNoisePlayActivity activity = controller.get();
        TextView title = activity.findViewById(R.id.tv_title);
        TextView button = activity.findViewById(R.id.tv_play_or_pause);
        assertEquals("Waves", title.getText().toString());
        // The button text is polled instead of the player, and Pause on it means playback has
        // started.
        MusicHarness.await(() -> "Pause".contentEquals(button.getText()));

        activity.findViewById(R.id.iv_play_or_pause).performClick();
        MusicHarness.await(() -> "Play".contentEquals(button.getText()));
        // its view model leaves the shared player's listeners (kept across tests) when cleared
        controller.destroy();
    }
}
