package playback;

import androidx.appcompat.app.ClickListener2;

import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;
import java.util.List;

import app.audio3.PlaybackViewModel;
import app.barcode.Prefs;
import app.music.MusicBinder;
import app.playback.PlayerSongHolder;

import interceptor.InterceptorQueue;

/**
 * Drives the music service's player for PlaybackViewModel: plays songs of the provider, moves
 * through the queue (clickListener) and turns the player's states into PlaybackState stages for
 * viewModel. currentSong is the song the last stage was reported for; while locked the chain
 * neither records switches nor advances by itself.
 */
public final class PlaybackChain {
    public final Prefs provider;
    public final List interceptors;
    public final InterceptorQueue queue = new InterceptorQueue();
    public final PlaybackViewModel viewModel;
    public final MusicBinder binder;
    public final ClickListener2 clickListener;
    public SongInfo currentSong;
    public boolean locked;

    /**
     * The interceptor list is kept as given and also copied into queue, so later changes to the
     * list do not reach queue.
     */
    public PlaybackChain(Prefs provider, ArrayList appInterceptors, PlaybackViewModel viewModel, MusicBinder binder) {
        this.provider = provider;
        this.interceptors = appInterceptors;
        this.viewModel = viewModel;
        this.binder = binder;
        // The song queue reads the same provider the chain plays from.
        this.clickListener = new ClickListener2(provider);
        this.queue.items.addAll(appInterceptors);
    }

    /** The service's player; a chain built before the service connected uses the binder bound since. */
    public PlayerSongHolder getPlayback() {
        // The static binder is read on every call. When neither binder is set this answers null,
        // and start then reports ERROR.
        MusicBinder musicBinder = binder != null ? binder : StarrySkyHelper.musicBinder;
        if (musicBinder == null) {
            return null;
        }
        return (PlayerSongHolder) musicBinder.playback;
    }

    public void play(SongInfo song) {
        // The queue position moves first, so next and previous then step from this song.
        clickListener.moveTo(song.getSongId());
        start(song);
    }

    public void playNext() {
        SongInfo song = clickListener.nextSong();
        // A null song leaves playback as it is and reports no stage.
        if (song != null) {
            start(song);
        }
    }

    public void playPrevious() {
        SongInfo song = clickListener.previousSong();
        if (song != null) {
            start(song);
        }
    }

    /** Plays the current song again from the start. */
    public void replaySong() {
        PlayerSongHolder playback = getPlayback();
        // Prefers the song the chain last reported, then the player's own.
        SongInfo song = currentSong != null ? currentSong : (playback != null ? playback.currentSong : null);
        if (song != null) {
            if (playback != null) {
                playback.pendingTag = "";
            }
            start(song);
        }
    }

    private void start(SongInfo song) {
        PlayerSongHolder playback = getPlayback();
        if (playback == null) {
            // No service bound yet: nothing can play.
            updateState(song, 6);
            return;
        }
        // Attached before play, so the player already holds this chain while play runs.
        playback.playbackChain = this;
        playback.play(song, true);
    }

    /** Flow 2 is BUFFERING, 3 PLAYING, 4 PAUSE, 6 ERROR and anything else IDLE. */
    public void updateState(SongInfo song, int flow) {
        // A new object per report; flows 1 and 5 also give IDLE, and no SWITCH stage comes from
        // here.
        PlaybackState state = new PlaybackState();
        state.songInfo = song;
        switch (flow) {
            case 2:
                state.stage = "BUFFERING";
                break;
            case 3:
                state.stage = "PLAYING";
                break;
            case 4:
                state.stage = "PAUSE";
                break;
            case 6:
                state.stage = "ERROR";
                break;
            default:
                state.stage = "IDLE";
                break;
        }
        // Reported on the calling thread.
        viewModel.onPlaybackStateChanged(state);
    }
}
