package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.c0_2;
import app.core.AppConfig;
import app.speech.AiChatCallModelImpl;
import app.speech.AiChatModel;
import app.speech.AiChatModelImpl;

/**
 * Chooses the call-style chat model when the AI mode setting is on, the plain chat model
 * otherwise.
 */
public final class SpeechViewModel extends ViewModel {
    public final AiChatModel speechClient;
    public c0_2 resultLive;
    public c0_2 listLive;
    public c0_2 errorLive;
    public c0_2 stateLive;

    public SpeechViewModel() {
        if (AppConfig.instance.aiMode) {
            speechClient = new AiChatCallModelImpl();
        } else {
            speechClient = new AiChatModelImpl();
        }
    }

    /**
     * Stops the model so its work ends with the view model.
     */
    @Override
    public final void onCleared() {
        speechClient.stop();
    }
}
