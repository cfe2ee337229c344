package playback;

import com.lzx.starrysky.SongInfo;

/**
 * Told by the player when the song it plays changes (g_2 kind 24).
 */
public interface PlaybackCallback {
    /**
     * Called with the new song each time the played song changes.
     */
    void onSongChanged(SongInfo songInfo);
}
