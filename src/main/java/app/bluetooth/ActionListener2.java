package app.bluetooth;

/**
 * A target told once playback has finished: PlaybackCompletionListener calls handle() for any
 * completion type other than its one-shot player (0) and AudioPlayer (1).
 */
public interface ActionListener2 {
    /**
     * Takes no arguments, so the completion type is not passed on.
     */
    void handle();
}
