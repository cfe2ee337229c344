/*
 * Focus-change listener whose behaviour is fixed by the mode given at construction. Neither branch
 * reads the focus-change code i, and mode 1 only copies the shared AudioFocusHelper request into a
 * local.
 */
package app.core;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

import app.audio.AudioFocusHelper;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final int mode;

    public AudioFocusListener(int mode) {
        this.mode = mode;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int i) {

        switch (this.mode) {
            case 1:
                AudioFocusRequest audioFocusRequest = AudioFocusHelper.audioFocusRequest;
                return;
            default:
                return;
        }
    }
}
