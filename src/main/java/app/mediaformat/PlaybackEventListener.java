package app.mediaformat;

/**
 * Receives playback events posted on the dispatcher's handler.
 */
public interface PlaybackEventListener {
}
