package events;

import android.app.Application;

import app.audio2.AudioConfig;

/**
 * The player's start-up settings: the application it runs in and the audio attributes it plays
 * with.
 */
public final class ActionCallback {
    public final Application application;
    /**
     * This field starts as AudioConfig.DEFAULT and may be replaced before the player starts.
     */
    public AudioConfig config = AudioConfig.DEFAULT;

    public ActionCallback(Application application) {
        this.application = application;
    }
}
