package app.viewmodel;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.v0_2;

import app.core.AppConfig;
import app.speech.MtModel;

/**
 * The engine is chosen once, at construction, from AppConfig.useNewEngine.
 */
public final class TtsViewModel extends v0_2 {
    public final MtModel player;
    public c0_2 resultData;
    public c0_2 errorData;

    public TtsViewModel() {
        if (AppConfig.config.useNewEngine) {
            player = new MtModel(1);
        } else {
            player = new MtModel(0);
        }
    }

    @Override
    public final void b() {
        player.getClass();
    }
}
