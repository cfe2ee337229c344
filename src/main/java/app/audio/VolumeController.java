package app.audio;

import android.content.Context;
import android.media.AudioManager;

/**
 * Steps the media volume up or down for the voice assistant's volume commands (kind 11: the
 * owner is the AI home screen, whose context reaches the audio service).
 */
public final class VolumeController {
    public final Object owner;
    public final int kind;

    public VolumeController(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * One step of the music stream: a positive direction raises, a negative one lowers, and the
     * system volume panel shows the change.
     */
    public final void adjust(int direction) {
        // Every kind takes this one branch; owner must be a Context or the cast fails.
        switch (kind) {
            default: {
                AudioManager audioManager = (AudioManager) ((Context) owner).getSystemService(Context.AUDIO_SERVICE);
                // A zero direction is no step, so no volume changes and no panel is shown. The
                // same holds when the service is missing.
                if (audioManager == null || direction == 0) {
                    return;
                }
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        direction > 0 ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI);
                return;
            }
        }
    }
}
