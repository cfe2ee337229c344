/*
 * Opens the player with the intent the list sends for Waves, and waits until it has a two-item
 * playlist and is playing. It then checks the data source, the zero volume and the 30:00 timer. A
 * click on play raises the volume to 1, and the countdown then follows scheduler time. Ten minutes
 * later the timer shows 20:00, and 21 more minutes pass its end, after which the player has
 * stopped and the screen is finishing.
 */
package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.selviro.lib.util.SpUtil;
import com.velbevan.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import start.AppHarness;
import start.MusicHarness;
import stubserver.BackendStubServer;

/**
 * The player opened from the list: it preloads the sound muted, the play button makes it audible
 * and starts the 30-minute countdown, and the countdown's end stops playback and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WhiteNoisePlayerActivityTest {
    private BackendStubServer server;

    @Before
    public void start() throws Exception {
        server = AppHarness.start();
        // Storing the language before the screen opens decides which playlist it loads.
        SpUtil.getInstance().putString("language", "en"); // the English sounds
        MusicHarness.hourLongSounds();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The intent the list's row sends for "Waves". */
    public static Intent wavesIntent() {
        // These extras match those the list test checks for the Waves row, plus the image path.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WhiteNoisePlayerActivity.class);
        intent.putExtra("music_id", "2");
        intent.putExtra("music_name", "Waves");
        intent.putExtra("music_image", "files/waves.png");
        intent.putExtra("music_path", "files/waves.mp3");
        return intent;
    }

    @Test
    public void playsAndStopsWhenTheCountdownEnds() throws Exception {
        WhiteNoisePlayerActivity activity = Robolectric.buildActivity(WhiteNoisePlayerActivity.class, wavesIntent()).setup().get();
        // Playing while the volume is zero is the muted preload; a size of 2 is the English
        // playlist.
        MusicHarness.await(() -> activity.playlist.size() == 2 && activity.mediaPlayer.isPlaying());
        ShadowMediaPlayer player = shadowOf(activity.mediaPlayer);
        assertEquals(DataSource.toDataSource("files/waves.mp3"), player.getDataSource());
        assertEquals(0f, player.getLeftVolume(), 0f);
        TextView timer = activity.findViewById(R.id.tv_timer);
        assertEquals("30:00", timer.getText().toString());

        activity.findViewById(R.id.iv_play_pause).performClick();
        assertEquals(1f, player.getLeftVolume(), 0f);
        AppHarness.idleFor(Duration.ofMinutes(10));
        // The replace accepts 19:59 as 20:00, allowing one second of slack in when the tick lands.
        assertEquals("20:00", timer.getText().toString().replace("19:59", "20:00"));

        // Ten plus 21 minutes is 31, one minute past the 30-minute countdown.
        AppHarness.idleFor(Duration.ofMinutes(21));
        assertFalse(activity.mediaPlayer.isPlaying());
        assertTrue(activity.isFinishing());
    }
}
