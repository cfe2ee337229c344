/*
 * Mutable progress record kept by PlayerSongHolder, filled by PlayerEventListener on source errors
 * and zeroed on ready.
 */
package app.playback;

public final class PlaybackProgress {
    public long elapsed;
    public boolean errored;
    public long savedPosition;
    public long errorTime;
}
