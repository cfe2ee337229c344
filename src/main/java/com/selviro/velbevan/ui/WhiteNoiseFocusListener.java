/*
 * When audio focus is lost while the player is playing or paused, posts a ScanTimeoutTask with
 * code 7 to the activity's main handler, so the reaction runs on that handler's thread. Focus
 * gains, and losses while neither flag is set, post nothing.
 */
package com.selviro.velbevan.ui;

import android.media.AudioManager;

import app.task.ScanTimeoutTask;

public final class WhiteNoiseFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final WhiteNoisePlayerActivity activity;


    public WhiteNoiseFocusListener(WhiteNoisePlayerActivity activity2) {
        this.activity = activity2;
    }


    @Override
    public final void onAudioFocusChange(int focusChange) {
        int classInit = WhiteNoisePlayerActivity.DEFAULT_FLAG;
        this.activity.getClass();
        // -3, -2 and -1 are the audio focus loss codes
        if ((focusChange == -3 || focusChange == -2 || focusChange == -1) && (this.activity.isPlaying || this.activity.isPaused)) {
            this.activity.mainHandler.post(new ScanTimeoutTask(7, this.activity));
        }
    }
}
