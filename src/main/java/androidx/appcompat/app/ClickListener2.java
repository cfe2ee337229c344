package androidx.appcompat.app;

import com.lzx.starrysky.SongInfo;

import java.util.List;

import api.ApiClientHolder;
import app.barcode.Prefs;

/**
 * The play queue over the song provider (Prefs type 2): remembers the current song and walks the
 * list in insertion order, or in the provider's shuffled order while the repeat mode is 300.
 */
public final class ClickListener2 {
    public final Prefs provider;
    /**
     * Empty until moveTo is called. step treats a negative index for this id as no current song.
     */
    public String currentSongId = "";

    public ClickListener2(Prefs provider) {
        this.provider = provider;
    }

    /**
     * Repeat mode 300 selects the shuffled order. The list and the index lookup must both use the
     * same order.
     */
    private boolean shuffled() {
        return ApiClientHolder.getRepeatMode().repeatMode == 300;
    }

    private List songs() {
        return shuffled() ? provider.getShuffledList() : provider.getSongList();
    }

    public void moveTo(String songId) {
        // null is stored as the empty id, so later lookups never get null.
        currentSongId = songId != null ? songId : "";
    }

    public boolean isLastSong() {
        List songs = songs();
        // An empty list counts as both first and last, so callers stop rather than step.
        return songs.isEmpty() || provider.indexOfSong(currentSongId, shuffled()) == songs.size() - 1;
    }

    public boolean isFirstSong() {
        List songs = songs();
        return songs.isEmpty() || provider.indexOfSong(currentSongId, shuffled()) == 0;
    }

    /** The song after the current one, wrapping to the first; null for an empty list. */
    public SongInfo nextSong() {
        return step(1);
    }

    /** The song before the current one, wrapping to the last; null for an empty list. */
    public SongInfo previousSong() {
        return step(-1);
    }

    private SongInfo step(int delta) {
        List songs = songs();
        if (songs.isEmpty()) {
            return null;
        }
        int index = provider.indexOfSong(currentSongId, shuffled());
        // Adding size keeps Java's remainder non-negative. For example, index 0, delta -1, size 5
        // gives (0 - 1 + 5) % 5 = 4. A current song not in the list restarts at index 0.
        int next = index < 0 ? 0 : (index + delta + songs.size()) % songs.size();
        SongInfo song = (SongInfo) songs.get(next);
        // The returned song becomes current, so repeated calls keep walking the list.
        currentSongId = song.getSongId();
        return song;
    }
}
