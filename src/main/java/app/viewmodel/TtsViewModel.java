/*
 * Owns an MtModel built with mode 1 when the new-engine flag is set and mode 0 otherwise, plus
 * result and error LiveData. onCleared does no shutdown on the player.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.core.AppConfig;
import app.speech.MtModel;

public final class TtsViewModel extends ViewModel {
    public final MtModel player;
    public MutableLiveData resultData;
    public MutableLiveData errorData;

    public TtsViewModel() {
        if (AppConfig.config.useNewEngine) {
            player = new MtModel(1);
        } else {
            player = new MtModel(0);
        }
    }

    @Override
    public final void onCleared() {
        player.getClass();
    }
}
