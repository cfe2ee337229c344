package app.playback;

/**
 * Receives the audio focus changes that AudioFocusChangeListener applies to AudioFocusHelper.
 */
public interface FocusCallback {
    /**
     * Carries the new volume and playerCommand that PlayerSongHolder applies.
     */
    void onFocusChanged(FocusInfo focusInfo);
}
