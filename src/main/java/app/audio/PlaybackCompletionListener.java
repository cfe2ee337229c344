/*
 * One completion listener whose type picks the action. Type 0 stops and releases the MediaPlayer
 * passed as target; AudioFocusHelper uses this for the silent clip. Type 1 tells an AudioPlayer's
 * PlayerCallback that playback finished. Any other type calls handle on an ActionListener2. The
 * target must have the class its type expects, or the cast throws.
 */
package app.audio;

import android.media.MediaPlayer;

import app.bluetooth.ActionListener2;

import app.ui.AudioPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int type;
    public final Object target;

    public PlaybackCompletionListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0: {
                MediaPlayer player = (MediaPlayer) target;
                player.stop();
                player.release();
                return;
            }
            case 1: {
                AudioPlayer audioPlayer = (AudioPlayer) target;
                PlayerCallback callback = (PlayerCallback) audioPlayer.second;
                if (callback != null) {
                    // onComplete is followed by onProgress(100) so progress displays end up full.
                    callback.onComplete();
                    ((PlayerCallback) audioPlayer.second).onProgress(100);
                }
                return;
            }
            default:
                ((ActionListener2) target).handle();
                return;
        }
    }
}
