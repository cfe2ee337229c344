/*
 * Forwards seek completion to the PlayerCallback in an AudioPlayer's second field, doing nothing
 * when no callback is set.
 */
package app.audio;

import android.media.MediaPlayer;

import app.ui.AudioPlayer;

public final class PlayerSeekListener implements MediaPlayer.OnSeekCompleteListener {
    public final AudioPlayer playerHolder;

    public PlayerSeekListener(AudioPlayer playerHolder) {
        this.playerHolder = playerHolder;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        // The callback is read at event time, so a callback set or changed later is the one used.
        PlayerCallback callback = (PlayerCallback) this.playerHolder.second;
        if (callback != null) {
            callback.onSeekComplete();
        }

    }
}
