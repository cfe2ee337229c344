package app.playback;

import android.content.Context;

import com.lzx.starrysky.SongInfo;

import app.storage.LazyDiskCache;

import player.EditPasswordCheckedListener;

import playback.PlaybackChain;

/**
 * The music service's player: plays one SongInfo at a time on a MediaPlayer (session), holds audio
 * focus while playing and reports its states to playbackChain through PlayerEventListener.
 * pendingTag is the id of the song the player was last prepared with; clearing it makes the next
 * play of that song prepare it again (replay).
 */
public final class PlayerSongHolder implements PlayerSongStatus, FocusCallback {
    public final Context context;
    /** The song cache handed over by the service connection; kept with its on/off switch. */
    public final LazyDiskCache cache;
    public final boolean openCache;
    public final AudioFocusHelper focusManager;
    public final PlayerEventListener eventListener;
    public final PlaybackProgress progress = new PlaybackProgress();
    public EditPasswordCheckedListener session;
    public PlaybackChain playbackChain;
    public SongInfo currentSong;
    /**
     * Empty means no song is prepared. Stop resets it, so the next play prepares again.
     */
    public String pendingTag = "";
    public boolean errored;
    /** Set when a transient focus loss paused playback, so a regained focus resumes it. */
    public boolean resumeOnFocusGain;

    public PlayerSongHolder(Context context, LazyDiskCache cache, boolean openCache) {
        this.context = context;
        this.cache = cache;
        this.openCache = openCache;
        this.focusManager = new AudioFocusHelper(context);
        this.focusManager.focusCallback = this;
        this.eventListener = new PlayerEventListener(this);
    }

    /** Plays songInfo, preparing it first unless it is the song already prepared. */
    public void play(SongInfo songInfo, boolean playWhenReady) {
        // Null ids and URLs are treated as empty strings.
        String songId = songInfo.getSongId() != null ? songInfo.getSongId() : "";
        // A new source is prepared when there is no session, no MediaPlayer, or a different song
        // id.
        boolean newSource = session == null || session.mediaPlayer == null || !songId.equals(pendingTag);
        currentSong = songInfo;
        // One session is created and then reused for later songs.
        if (session == null) {
            session = new EditPasswordCheckedListener(context, eventListener);
        }
        if (newSource) {
            pendingTag = songId;
            // The error flag is cleared for the fresh preparation.
            errored = false;
            // After a source (IO) error the same song resumes where it failed.
            if (progress.errored) {
                session.pendingSeek = progress.errorTime;
            }
            session.prepare(songInfo.getSongUrl() != null ? songInfo.getSongUrl() : "");
        }
        // Focus is requested on every play, even for the song already prepared.
        focusManager.requestFocus(session.playbackState, playWhenReady);
        // The ducked volume is applied before playback starts, so a ducked focus keeps it quiet.
        session.setVolume(focusManager.duckVolume);
        session.setPlayWhenReady(playWhenReady);
    }

    @Override
    public boolean isPlaying() {
        // Needs both state 3 and playWhenReady; a prepared but paused player does not count as
        // playing.
        return session != null && session.playbackState == 3 && session.playWhenReady;
    }

    @Override
    public void pause() {
        // An explicit pause cancels any pending resume, so regaining focus does not restart
        // playback.
        resumeOnFocusGain = false;
        if (session != null) {
            session.setPlayWhenReady(false);
        }
    }

    /** Releases the MediaPlayer and focus; the chain sees the idle state without moving on. */
    @Override
    public void stop() {
        resumeOnFocusGain = false;
        if (session != null) {
            session.release();
        }
        // After release, clearing the tag forces the next play to prepare again, even for the same
        // song.
        pendingTag = "";
        focusManager.abandonFocus();
        if (playbackChain != null) {
            playbackChain.updateState(currentSong, 1);
        }
    }

    public long currentPosition() {
        // Gives 0 before the first play.
        return session != null ? session.getCurrentPosition() : 0L;
    }

    public long duration() {
        return session != null ? session.getDuration() : 0L;
    }

    /**
     * Command -1 (focus lost) pauses, 0 (transient loss) pauses until focus returns, 1 resumes what
     * a transient loss paused. The volume follows ducking.
     */
    @Override
    public void onFocusChanged(FocusInfo focusInfo) {
        // Focus changes before the first play are ignored.
        if (session == null) {
            return;
        }
        // The volume is applied before the command, for every command.
        session.setVolume(focusInfo.volume);
        if (focusInfo.playerCommand == -1) {
            // pause also clears resumeOnFocusGain.
            pause();
        } else if (focusInfo.playerCommand == 0) {
            // Only a playing player is marked to resume, so one already paused stays paused when
            // focus returns.
            if (isPlaying()) {
                resumeOnFocusGain = true;
                session.setPlayWhenReady(false);
            }
        } else if (focusInfo.playerCommand == 1 && resumeOnFocusGain) {
            resumeOnFocusGain = false;
            session.setPlayWhenReady(true);
        }
    }
}
