package playback;

import com.lzx.starrysky.SongInfo;

/**
 * One playback stage as published by PlaybackViewModel: stage is IDLE, BUFFERING, PLAYING, PAUSE,
 * ERROR or SWITCH, songInfo the song it concerns.
 */
public final class PlaybackState {
    /**
     * Starts as IDLE, so a state never filled in reads as idle.
     */
    public String stage = "IDLE";
    public SongInfo songInfo;

    @Override
    public String toString() {
        return "PlaybackState(stage=" + stage + ", songInfo=" + songInfo + ")";
    }
}
