package playbackimpl;

import playback.PlaybackCallback;

/**
 * The base of the player's playback callbacks; subclasses say what a song change does.
 */
public abstract class PlaybackCallbackImpl implements PlaybackCallback {
}
