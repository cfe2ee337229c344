/*
 * Receives the prepared event from a MediaPlayer, with the action code deciding the target. Codes
 * 0 and 1 start playback on the white noise activity, and code 2 first clears its isLoading flag.
 * Any other code treats the target as an AudioPlayer and calls onRelease on the PlayerCallback in
 * its second field, if one is set.
 */
package com.selviro.velbevan.ui;

import android.media.MediaPlayer;

import app.audio.PlayerCallback;
import app.ui.AudioPlayer;

public final class WhiteNoisePreparedListener implements MediaPlayer.OnPreparedListener {

    public final int action;

    /**
     * A WhiteNoisePlayerActivity for codes 0 to 2 and an AudioPlayer otherwise. The casts below
     * depend on this pairing.
     */
    public final Object activity;


    public WhiteNoisePreparedListener(int action2, Object activity2) {
        this.action = action2;
        this.activity = activity2;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        int action2 = this.action;
        Object target = this.activity;
        switch (action2) {
            case 0: {
                int classInit = WhiteNoisePlayerActivity.DEFAULT_FLAG;
                ((WhiteNoisePlayerActivity) target).startPlayback();
                return;
            }
            case 1: {
                int classInit = WhiteNoisePlayerActivity.DEFAULT_FLAG;
                ((WhiteNoisePlayerActivity) target).startPlayback();
                return;
            }
            // Only this code clears isLoading. Codes 0 and 1 start playback without touching it.
            case 2:
                ((WhiteNoisePlayerActivity) target).isLoading = false;
                ((WhiteNoisePlayerActivity) target).startPlayback();
                return;
            default:
                PlayerCallback playerCallback = (PlayerCallback) ((AudioPlayer) target).second;
                if (playerCallback != null) {
                    playerCallback.onRelease();
                    return;
                }
                return;
        }
    }
}
