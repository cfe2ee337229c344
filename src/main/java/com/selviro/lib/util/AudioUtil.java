/*
 * Pauses and resumes other audio by taking and then giving back transient audio focus through the
 * app context's AudioManager.
 */
package com.selviro.lib.util;

import android.content.Context;
import android.media.AudioManager;

/**
 * 提供暂停和恢复音频播放的方法
 */
public class AudioUtil {

    /**
     * 暂停音乐播放
     */
    public static void stopMusic() {
        AudioManager audioManager = (AudioManager) ContextUtil.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        // A null listener means this app gets no focus-change callbacks. The ring stream is the
        // stream type of the request.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_RING, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    /**
     * 恢复音乐播放
     */
    public static void resumeMusic() {
        AudioManager audioManager = (AudioManager) ContextUtil.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        // Pairs with the null-listener request made in stopMusic.
        audioManager.abandonAudioFocus(null);
    }
}
