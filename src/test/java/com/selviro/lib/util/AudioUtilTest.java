package com.selviro.lib.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until App.kt compiles
public class AudioUtilTest {
    @Test
    public void stopMusicTakesTransientFocusOnRingStreamAndResumeGivesItBack() {
        Context app = RuntimeEnvironment.getApplication();
        ContextUtil.setAppContext(app);
        AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

        AudioUtil.stopMusic();
        assertEquals(AudioManager.STREAM_RING, shadowOf(audioManager).getLastAudioFocusRequest().streamType);
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, shadowOf(audioManager).getLastAudioFocusRequest().durationHint);

        AudioUtil.resumeMusic();
        assertEquals(null, shadowOf(audioManager).getLastAbandonedAudioFocusListener());
    }
}
