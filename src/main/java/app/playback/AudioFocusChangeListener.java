/*
 * Turns Android audio focus callbacks into state on the shared AudioFocusHelper, then pushes a
 * FocusInfo snapshot of that state to the helper's callback. A transient loss (-2) pauses and a
 * transient loss that may duck (-3) lowers the volume. A full loss (-1) releases focus and a gain
 * (1) restores full play; any other code is only logged.
 */
package app.playback;

import android.app.Application;
import android.media.AudioManager;
import android.util.Log;

import app.common.ActivityUtils;

import playback.StarrySkyHelper;

public final class AudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Helper whose focusState, focusChange and duckVolume this listener writes; the helper creates
     * this listener and registers it with AudioManager.
     */
    public final AudioFocusHelper focusManager;

    public AudioFocusChangeListener(AudioFocusHelper focusManager) {
        this.focusManager = focusManager;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        AudioFocusHelper audioFocusHelper = this.focusManager;
        // -2 is a transient loss and -3 is a transient loss where ducking is allowed; both keep
        // the focus registration.
        if (focusChange == -3 || focusChange == -2) {
            if (focusChange == -2) {
                // A transient loss sets the command to 0 and the state to 2, while the duck case
                // leaves the command as it was and only drops the volume to 0.2 through state 3.
                audioFocusHelper.focusChange = 0;
                audioFocusHelper.setFocusState(2);
            } else {
                audioFocusHelper.setFocusState(3);
            }
            FocusCallback focusCallback = audioFocusHelper.focusCallback;
            if (focusCallback != null) {
                // The callback must be a PlayerSongHolder or the cast throws; the snapshot carries
                // no song.
                FocusInfo focusInfo = new FocusInfo(null, audioFocusHelper.focusState, audioFocusHelper.focusChange, audioFocusHelper.duckVolume);
                ((PlayerSongHolder) focusCallback).onFocusChanged(focusInfo);
            }
        } else if (focusChange == -1) {
            // Full loss stores -1 before abandonFocus resets the state to 0, so the callback sees
            // state 0 with command -1.
            audioFocusHelper.focusChange = -1;
            audioFocusHelper.abandonFocus();
            FocusCallback focusCallback2 = audioFocusHelper.focusCallback;
            if (focusCallback2 != null) {
                FocusInfo focusInfo = new FocusInfo(null, audioFocusHelper.focusState, audioFocusHelper.focusChange, audioFocusHelper.duckVolume);
                ((PlayerSongHolder) focusCallback2).onFocusChanged(focusInfo);
            }
        } else if (focusChange != 1) {
            // Codes such as the transient gain values 2 to 4 reach this branch and change nothing.
            String str = "Unknown focus change type: " + focusChange;
            ActivityUtils.checkParameterNotNull(str, "msg");
            Application application = StarrySkyHelper.application;
            Log.i("StarrySky", str);
        } else {
            // Gain sets state 1, which also puts duckVolume back to 1.0 through setFocusState.
            audioFocusHelper.setFocusState(1);
            audioFocusHelper.focusChange = 1;
            FocusCallback focusCallback3 = audioFocusHelper.focusCallback;
            if (focusCallback3 != null) {
                FocusInfo focusInfo = new FocusInfo(null, audioFocusHelper.focusState, 1, audioFocusHelper.duckVolume);
                ((PlayerSongHolder) focusCallback3).onFocusChanged(focusInfo);
            }
        }
    }
}
