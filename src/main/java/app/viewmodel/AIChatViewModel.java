/*
 * ViewModel for the plain AI chat. It picks a chat store and a recognizer mode from
 * AppConfig.config.useNewEngine once, at construction. Messages live in chatStore, which
 * ChatPlayListener searches when playing. stopPlayback ends the active playback listener under
 * lock, and onCleared stops the store and then playback.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.core.AppConfig;
import app.core.VoiceTask;
import app.speech.AiChatModelImpl2;
import app.speech.AsrModelImpl;
import app.speech.ChatModel;
import app.speech.ChatService;

public final class AIChatViewModel extends ViewModel {
    public MutableLiveData listData;
    public MutableLiveData loadingData;
    public MutableLiveData playStateData;
    public MutableLiveData errorData;

    /**
     * TTS播报当前消息的回调
     */
    public volatile ChatPlayListener playListener = null;
    /**
     * Makes the listener check, stop and clear in stopPlayback one step.
     */
    public final Object lock = new Object();

    /**
     * 聊天消息处理
     */
    public final ChatService chatStore;

    /**
     * 语音识别
     */
    public final AsrModelImpl speechEngine;

    public AIChatViewModel() {
        // The flag is read only here, so changing it later does not switch an existing instance's
        // engines.
        if (AppConfig.config.useNewEngine) {
            chatStore = new ChatModel();
            speechEngine = new AsrModelImpl(1);
        } else {
            chatStore =new AiChatModelImpl2();
            speechEngine = new AsrModelImpl(0);
        }
    }

    @Override
    public final void onCleared() {
        chatStore.stop();
        stopPlayback(null);
    }

    /*************************************************************************
     * 录音相关控制
     *************************************************************************/
    public void stopEngine() {
        speechEngine.stopRecognition();
    }

    /*************************************************************************
     * TTS播放控制
     *************************************************************************/
    public void stopPlayback(VoiceTask task) {
        synchronized (lock) {
            if (playListener != null) {
                playListener.stopPlay(task);
                playListener = null;
            } else if (task != null) {
                task.run();
            }
        }
    }
}
