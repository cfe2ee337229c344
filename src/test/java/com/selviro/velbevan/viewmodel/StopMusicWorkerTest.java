/*
 * Before each test, starts WorkManager through MusicHarness, binds the music service and queues
 * one song. The test opens the play screen for that song and waits until it plays. Picking 0 h 1
 * min 0 s in the timer dialog must enqueue the stop worker with a 60000 ms delay. Sixty seconds of
 * scheduler time do not run that work, so the song still plays. Running the enqueued work directly
 * must return success and turn the button to Play.
 */
package com.selviro.velbevan.viewmodel;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.work.ListenableWorker;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.lzx.starrysky.SongInfo;
import com.selviro.velbevan.ui.WhiteNoisePlayActivity;
import com.velbevan.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import start.AppHarness;
import start.MusicHarness;
import stubserver.BackendStubServer;

/**
 * The sleep timer: a time picked in the timer dialog enqueues StopMusicWorker with that delay
 * through WorkManager; run when due (as WorkManager would), it pauses the playing song.
 */
@RunWith(RobolectricTestRunner.class)
public class StopMusicWorkerTest {
    private BackendStubServer server;

    @Before
    public void start() throws Exception {
        server = AppHarness.start();
        MusicHarness.hourLongSounds();
        MusicHarness.startWorkManager();
        MusicHarness.bindMusicService();
        MusicHarness.queueSongs(new SongInfo("1", server.baseUrl() + "files/rain.mp3", "Rain", ""));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void pickedTimeStopsPlayback() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WhiteNoisePlayActivity.class).putExtra("song_id", "1");
        ActivityController<WhiteNoisePlayActivity> controller = Robolectric.buildActivity(WhiteNoisePlayActivity.class, intent).setup();
        WhiteNoisePlayActivity activity = controller.get();
        TextView button = activity.findViewById(R.id.tv_play_or_pause);
        MusicHarness.await(() -> "Pause".contentEquals(button.getText()));

        activity.findViewById(R.id.iv_timing).performClick();
        AppHarness.idle();
        // playerState is read as the timer dialog fragment opened by the timing click.
        DialogFragment picker = activity.playerState;
        TimeWheelLayout wheels = picker.getDialog().findViewById(R.id.time_picker);
        // TimeEntity.target(0, 1, 0) is hour 0, minute 1, second 0; confirming this value gives 60
        // × 1000 = 60000 ms as the delay.
        wheels.setDefaultValue(TimeEntity.target(0, 1, 0));
        picker.getDialog().findViewById(R.id.tv_ok).performClick();
        AppHarness.idle();
        assertEquals(60_000, MusicHarness.enqueuedDelay(WhiteNoisePlayViewModel$StopMusicWorker.class));
        // Scheduler time alone does not run the enqueued work, as the unchanged Pause shows, so it
        // is run by hand next.
        AppHarness.idleFor(Duration.ofSeconds(60));
        assertEquals("Pause", button.getText().toString());

        // Success here and Play afterwards show that the worker paused the song through the shared
        // player.
        assertEquals(ListenableWorker.Result.success(), MusicHarness.runEnqueuedWork(WhiteNoisePlayViewModel$StopMusicWorker.class));
        MusicHarness.await(() -> "Play".contentEquals(button.getText()));
        // its view model leaves the shared player's listeners (kept across tests) when cleared
        controller.destroy();
    }
}
