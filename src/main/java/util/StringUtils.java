package util;

import app.audio3.PlaybackViewModel;

import playback.StarrySkyHelper;

/**
 * Hands out the one PlaybackViewModel of the process, built on first use with the helper's
 * interceptors and the music binder bound by then.
 */
public final class StringUtils {
    private static PlaybackViewModel playbackViewModel;

    private StringUtils() {
    }

    /**
     * Synchronized, so concurrent first calls still build only one instance.
     */
    public static synchronized PlaybackViewModel getPlaybackViewModel() {
        if (playbackViewModel == null) {
            // The helper's interceptors and binder are read only at this first call.
            playbackViewModel = new PlaybackViewModel(StarrySkyHelper.interceptors, StarrySkyHelper.musicBinder);
        }
        return playbackViewModel;
    }
}
