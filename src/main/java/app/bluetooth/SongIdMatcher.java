/*
 * Predicate that matches items whose audio id equals the given song's id; any element that is not
 * a SongItem makes the cast throw.
 */
package app.bluetooth;

import com.selviro.velbevan.data.SongItem;

import java.util.function.Predicate;

public final class SongIdMatcher implements Predicate {

    public final SongItem song;

    public SongIdMatcher(SongItem song) {
        this.song = song;
    }

    public final boolean test(Object obj) {
        return ((SongItem) obj).getAudioId() == this.song.getAudioId();
    }
}
