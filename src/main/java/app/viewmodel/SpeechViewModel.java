/*
 * Owns the AI chat model, choosing between a call-style and a plain implementation by aiMode, and
 * stops it when the ViewModel is cleared. Its LiveData fields are not created here.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import app.core.AppConfig;
import app.speech.AiChatCallModelImpl;
import app.speech.AiChatModel;
import app.speech.AiChatModelImpl;

public final class SpeechViewModel extends ViewModel {
    public final AiChatModel speechClient;
    public MutableLiveData resultLive;
    public MutableLiveData listLive;
    public MutableLiveData errorLive;
    public MutableLiveData stateLive;

    public SpeechViewModel() {
        if (AppConfig.instance.aiMode) {
            speechClient = new AiChatCallModelImpl();
        } else {
            speechClient = new AiChatModelImpl();
        }
    }

    @Override
    public final void onCleared() {
        speechClient.stop();
    }
}
