/*
 * Wraps one MediaPlayer at a time in an idle, buffering, ready, ended state model and reports each
 * change and each error to a PlayerListener. prepare releases the old player, wires a new one to
 * this object as its prepared, completion and error listener, and prepares it asynchronously.
 * onPrepared then applies any deferred seek, starts playback if playWhenReady is set, and moves to
 * ready. Position, duration and seeks touch the MediaPlayer only in ready or ended; otherwise a
 * seek is kept for later.
 */
package player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

import app.audio2.AudioConfig;

import exo.AutoHideTask;
import exo.PlayerListener;

/**
 * The music service's MediaPlayer with the state model the player listener expects: playbackState
 * is 1 idle, 2 buffering (preparing), 3 ready and 4 ended, and playWhenReady says whether a ready
 * player plays. Every change of either is reported to the listener.
 */
public final class EditPasswordCheckedListener implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    public final Context context;
    public final PlayerListener listener;
    public MediaPlayer mediaPlayer;
    public int audioSessionId;
    public boolean playWhenReady;
    public int playbackState = 1;
    public float volume = 1.0f;
    /** Position to seek to once the current source is prepared; -1 for none. */
    public long pendingSeek = -1L;

    public EditPasswordCheckedListener(Context context, PlayerListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /** Drops the current source and prepares the one at uri (a path, file:, content: or http URL). */
    public void prepare(String uri) {
        releasePlayer();
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setAudioAttributes(AudioConfig.DEFAULT.getAudioAttributes());
        try {
            // These schemes go through the context-based setDataSource so the content resolver can
            // open them; a plain path or http URL is passed as a string.
            if (uri.startsWith("content:") || uri.startsWith("file:") || uri.startsWith("android.resource:")) {
                player.setDataSource(context, Uri.parse(uri));
            } else {
                player.setDataSource(uri);
            }
            player.setVolume(volume, volume);
            audioSessionId = player.getAudioSessionId();
            // Buffering is reported before prepareAsync, so the move to ready in onPrepared always
            // follows it.
            setState(2);
            player.prepareAsync();
        } catch (IOException e) {
            // IOException gets kind 0, the same kind onError gives to IO-type extras; other
            // runtime failures get kind 2.
            fail(new AutoHideTask(0, e));
        } catch (RuntimeException e) {
            fail(new AutoHideTask(2, e));
        }
    }

    public void setPlayWhenReady(boolean play) {
        if (playWhenReady == play) {
            return;
        }
        playWhenReady = play;
        // A player that is not yet prepared is neither started nor paused here; onPrepared reads
        // playWhenReady and starts it then.
        if (playbackState == 3 && mediaPlayer != null) {
            if (play) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }
        // This report goes out even when playbackState is unchanged, because playWhenReady itself
        // changed.
        listener.onPlaybackStateChanged(playbackState, playWhenReady);
    }

    public void seekTo(long positionMs) {
        if (mediaPlayer != null && (playbackState == 3 || playbackState == 4)) {
            mediaPlayer.seekTo((int) positionMs);
        } else {
            // The position is applied by onPrepared and then cleared back to -1.
            pendingSeek = positionMs;
        }
    }

    public long getCurrentPosition() {
        if (mediaPlayer != null && (playbackState == 3 || playbackState == 4)) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0L;
    }

    public long getDuration() {
        if (mediaPlayer != null && (playbackState == 3 || playbackState == 4)) {
            return mediaPlayer.getDuration();
        }
        return 0L;
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /** Frees the MediaPlayer without reporting; the state goes back to idle. */
    public void release() {
        releasePlayer();
        // The state is set directly rather than through setState, so the listener is not told.
        playbackState = 1;
        playWhenReady = false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // A callback from a player other than the current one must not move the state.
        if (mp != mediaPlayer) {
            return;
        }
        if (pendingSeek >= 0L) {
            // The seek comes before start, so playback begins at the deferred position.
            mp.seekTo((int) pendingSeek);
            pendingSeek = -1L;
        }
        if (playWhenReady) {
            mp.start();
        }
        setState(3);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp == mediaPlayer) {
            setState(4);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mp != mediaPlayer) {
            // Returning true marks the error as handled, so MediaPlayer does not go on to call
            // onCompletion.
            return true;
        }
        String message = "MediaPlayer error " + what + "/" + extra;
        AutoHideTask error;
        // The extra codes are checked first, so a server-died error with an IO-type extra still
        // gets kind 0.
        if (extra == MediaPlayer.MEDIA_ERROR_IO || extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT
                || extra == MediaPlayer.MEDIA_ERROR_MALFORMED || extra == MediaPlayer.MEDIA_ERROR_UNSUPPORTED) {
            error = new AutoHideTask(0, new IOException(message));
        } else if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            error = new AutoHideTask(1, new Exception(message));
        } else {
            error = new AutoHideTask(2, new RuntimeException(message));
        }
        fail(error);
        return true;
    }

    private void fail(AutoHideTask error) {
        releasePlayer();
        // The error is reported before the player falls back to idle.
        listener.onPlayerError(error);
        // If the state was already idle, setState reports nothing. For example, when setDataSource
        // throws for an idle player, only the error reaches the listener.
        setState(1);
    }

    private void setState(int state) {
        // Repeated states are dropped, so each value reaches the listener once per change.
        if (playbackState == state) {
            return;
        }
        playbackState = state;
        listener.onPlaybackStateChanged(state, playWhenReady);
    }

    private void releasePlayer() {
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        audioSessionId = 0;
        if (player != null) {
            // The callbacks are cleared before release so the freed player cannot call back into
            // this object.
            player.setOnPreparedListener(null);
            player.setOnCompletionListener(null);
            player.setOnErrorListener(null);
            player.release();
        }
    }
}
