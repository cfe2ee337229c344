package exo;

/**
 * Player events: playbackState is 1 idle, 2 buffering, 3 ready and 4 ended.
 */
public interface PlayerListener {
    /**
     * State codes run 1 to 4. playWhenReady is reported together with them.
     */
    void onPlaybackStateChanged(int playbackState, boolean playWhenReady);

    void onPlayerError(AutoHideTask error);
}
