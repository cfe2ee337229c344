/*
 * Logs MediaPlayer errors with their what and extra codes, then forwards them to the
 * PlayerCallback held in the AudioPlayer's second field, if one is set.
 */
package app.audio;

import android.media.MediaPlayer;

import app.ui.AudioPlayer;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final AudioPlayer playerHolder;

    public PlayerErrorListener(AudioPlayer playerHolder) {
        this.playerHolder = playerHolder;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        AudioPlayer holder = this.playerHolder;
        StringBuilder message = new StringBuilder("MediaPlayer error: what=");
        message.append(what);
        message.append(", extra=");
        message.append(extra);
        FeatureLog.logError("MediaPlayerUtil", message.toString());
        // The callback is read when the error occurs, so one attached after this listener was
        // built is still used.
        PlayerCallback callback = (PlayerCallback) holder.second;
        if (callback != null) {
            callback.onError();
        }

        // Returning true tells MediaPlayer the error was handled, so it won't call the completion
        // listener afterwards.
        return true;
    }
}
