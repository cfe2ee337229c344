/*
 * Checks that media-button broadcasts sent to WhiteNoiseMediaButtonReceiver drive
 * WhiteNoisePlayerActivity while it is shown, and stop changing it once it is paused and stopped.
 * press builds each key broadcast and idles the looper, so the receiver has run before the next
 * assertion. The test opens the player on a given track and waits for a two-item playlist and a
 * playing MediaPlayer. It then presses play/pause and next, and presses play/pause again after the
 * player has left the screen.
 */
package com.selviro.velbevan.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.selviro.lib.util.SpUtil;
import com.selviro.velbevan.ui.WhiteNoisePlayerActivity;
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

/**
 * Headset keys reach the white-noise player through the manifest's media button receiver while
 * the player is shown, and are ignored once it has left the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WhiteNoiseMediaButtonReceiverTest {
    private BackendStubServer server;

    @Before
    public void start() throws Exception {
        server = AppHarness.start();
        SpUtil.getInstance().putString("language", "en"); // the English sounds
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void press(int keyCode) {
        Context app = RuntimeEnvironment.getApplication();
        // setClass makes the intent explicit, so it goes to this receiver by class.
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON).setClass(app, WhiteNoiseMediaButtonReceiver.class);
        // Only a key-down event is sent, with no matching key-up.
        intent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        app.sendBroadcast(intent);
        AppHarness.idle();
    }

    @Test
    public void keysControlTheShownPlayerOnly() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WhiteNoisePlayerActivity.class)
                .putExtra("music_id", "1").putExtra("music_name", "Rain").putExtra("music_path", "files/rain.mp3");
        ActivityController<WhiteNoisePlayerActivity> controller = Robolectric.buildActivity(WhiteNoisePlayerActivity.class, intent).setup();
        WhiteNoisePlayerActivity player = controller.get();
        // Waits until the playlist holds two tracks and the MediaPlayer is playing. At that point
        // the activity's own isPlaying flag still reads false.
        MusicHarness.await(() -> player.playlist.size() == 2 && player.mediaPlayer.isPlaying());
        assertFalse(player.isPlaying);

        press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue(player.isPlaying);
        press(KeyEvent.KEYCODE_MEDIA_NEXT);
        MusicHarness.await(() -> player.isPlaying);
        // Next moves to the other track, whose title is Waves.
        assertEquals("Waves", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());

        // Pausing and then stopping takes the player off screen. The play/pause press after that
        // leaves isPlaying true, as it was before.
        controller.pause().stop();
        press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue(player.isPlaying);
    }
}
