package app.task;

import android.media.MediaPlayer;
import android.os.Handler;

import app.audio.PlayerCallback;
import app.ui.AudioPlayer;

/**
 * A repeating task chosen by kind. Kind 10 belongs to an AudioPlayer of kind 23: while its player
 * plays, it reports the position as a percentage of the duration every second.
 */
public final class ProgressRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ProgressRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            default: {
                AudioPlayer player = (AudioPlayer) target;
                MediaPlayer mediaPlayer = (MediaPlayer) player.first;
                // Without a player, or once it stops playing, the task is not posted again, so the
                // loop ends until something posts it again.
                if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
                    return;
                }
                int duration = mediaPlayer.getDuration();
                // duration > 0 guards the division, and an unknown duration skips only the report,
                // not the repost. Example: 45,000 of 180,000 ms gives 25. The long product keeps
                // the multiplication from overflowing int.
                if (player.second != null && duration > 0) {
                    ((PlayerCallback) player.second).onProgress((int) (mediaPlayer.getCurrentPosition() * 100L / duration));
                }
                ((Handler) player.third).postDelayed(this, 1000);
                return;
            }
        }
    }
}
