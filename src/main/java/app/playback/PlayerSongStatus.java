package app.playback;

/**
 * The music service's player as the rest of the app sees it; PlayerSongHolder is the one
 * implementation.
 */
public interface PlayerSongStatus {
    boolean isPlaying();

    void pause();

    /**
     * stop releases the player and focus; pause keeps the song prepared.
     */
    void stop();
}
