/*
 * Speaks one chat message through the shared TTS manager and mirrors its playing state into the
 * owning view model. Kind 0 serves AIChatViewModel and finds the message with chatStore.findItem;
 * kind 1 serves AIChatImageViewModel and reads itemMap. startPlay registers this listener and
 * speaks the text. onPlayEnd unregisters it and posts playing=false. stopPlay runs that end path
 * directly and passes the task to the manager. The owner is held weakly, so a cleared view model
 * can be collected, after which state updates are skipped.
 */
package app.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.data.AIChatImageUnderstandingListItem;
import com.selviro.ai.data.AIChatListItem;

import java.lang.ref.WeakReference;

import app.core.PlayListener;
import app.core.TtsManager;
import app.core.TtsManagerHolder;
import app.core.VoiceTask;
import app.speech.ChatService;
import app.audio.FeatureLog;

public final class ChatPlayListener implements PlayListener {
    /**
     * Zero selects the AIChatViewModel branches; the image constructor sets 1, which takes the
     * default branches.
     */
    public final int kind;
    public final WeakReference ownerRef;
    /**
     * Id of the message being played, used to look it up in the owner.
     */
    public final String tag;

    public ChatPlayListener(AIChatViewModel vm, String str) {
        this.kind = 0;
        this.ownerRef = new WeakReference(vm);
        this.tag = str;
    }

    public ChatPlayListener(AIChatImageViewModel vm, String str) {
        this.kind = 1;
        this.ownerRef = new WeakReference(vm);
        this.tag = str;
    }

    @Override
    public void onPlayStart(String cid) {
        switch (kind) {
            case 0: {
                String str = tag;
                FeatureLog.logDebug("AIChatViewModel", "onPlayStart--->" + str);
                notifyPlayState(true);
                break;
            }
            default: {
                String str = tag;
                int logLevel = AIChatImageViewModel.DEFAULT_MODE;
                FeatureLog.logDebug("i", "onPlayStart--->" + str);
                notifyPlayState(true);
                break;
            }
        }
    }

    @Override
    public void onPlayEnd(String cid) {
        switch (kind) {
            case 0: {
                String str = tag;
                FeatureLog.logDebug("AIChatViewModel", "onPlayEnd--->" + str);
                // Unregistering here means the manager sends no more callbacks for this message
                // once it ends.
                TtsManagerHolder.manager.removeListener(this);
                notifyPlayState(false);
                break;
            }
            default: {
                String str = tag;
                int logLevel = AIChatImageViewModel.DEFAULT_MODE;
                FeatureLog.logDebug("i", "onPlayEnd--->" + str);
                TtsManagerHolder.manager.removeListener(this);
                notifyPlayState(false);
                break;
            }
        }
    }

    public void notifyPlayState(boolean play) {
        WeakReference owner = this.ownerRef;
        switch (kind) {
            case 0: {
                AIChatViewModel vm = (AIChatViewModel) owner.get();
                final ChatService store = (vm == null) ? null : vm.chatStore;
                final MutableLiveData liveData = (vm == null) ? null : vm.playStateData;

                FeatureLog.logDebug("AIChatViewModel", "notifyPlayStateChanged isPlaying = " + play + " --->" + this.tag);
                AIChatListItem chatItem = (store != null) ? store.findItem(tag) : null ;
                // Posts only on a real change, so calling the end path twice, once from stopPlay
                // and once from the manager, posts false only once.
                if (liveData != null && chatItem != null && chatItem.isPlaying() != play) {
                    chatItem.setPlaying(play);
                    liveData.postValue(chatItem);
                }
                break;
            }
            default: {
                AIChatImageViewModel vm = (AIChatImageViewModel) owner.get();
                MutableLiveData liveData = (vm == null) ? null : vm.playStateData;
                // An empty tag or a collected owner leaves nothing to update.
                AIChatImageUnderstandingListItem imageItem = (vm == null || TextUtils.isEmpty(tag)) ? null : (AIChatImageUnderstandingListItem) vm.itemMap.get(tag);

                int logLevel = AIChatImageViewModel.DEFAULT_MODE;
                FeatureLog.logDebug("i", "notifyPlayStateChanged isPlaying = " + play + " --->" + this.tag);
                if (liveData != null && imageItem != null && imageItem.isPlaying() != play) {
                    imageItem.setPlaying(play);
                    liveData.postValue(imageItem);
                }
                break;
            }
        }
    }

    public void startPlay() {
        WeakReference owner = this.ownerRef;
        switch (kind) {
            case 0: {
                FeatureLog.logDebug("AIChatViewModel", "startPlay--->" + this.tag);
                AIChatViewModel vm = (AIChatViewModel) owner.get();
                final ChatService store = (vm == null) ? null : vm.chatStore;
                AIChatListItem chatItem = (store != null) ? store.findItem(tag) : null;
                // For an unknown id nothing is spoken and the listener is not registered, so no
                // callbacks follow.
                if (chatItem != null) {
                    TtsManager mgr = TtsManagerHolder.manager;
                    // The listener is added before speak so the start callback for this message
                    // can reach it.
                    mgr.addListener(this);
                    mgr.speak("AIChatViewModel", chatItem.getMsg(), "cn");
                }
                break;
            }
            default: {
                int logLevel = AIChatImageViewModel.DEFAULT_MODE;
                FeatureLog.logDebug("i", "startPlay--->" + this.tag);
                AIChatImageViewModel vm = (AIChatImageViewModel) owner.get();
                AIChatImageUnderstandingListItem imageItem = (vm == null || TextUtils.isEmpty(tag)) ? null : (AIChatImageUnderstandingListItem) vm.itemMap.get(tag);
                if (imageItem != null) {
                    TtsManager mgr = TtsManagerHolder.manager;
                    mgr.addListener(this);
                    mgr.speak("i", imageItem.getMsg(), "cn");
                }
                break;
            }
        }
    }

    public void stopPlay(VoiceTask task) {
        switch (kind) {
            case 0: {
                FeatureLog.logDebug("AIChatViewModel", "stopPlay--->" + tag);
                // The end path runs directly, so the item shows as stopped even if the engine
                // never reports an end.
                onPlayEnd("AIChatViewModel");
                // The task goes to the manager; stopPlayback relies on this and does not run the
                // task itself when a listener exists.
                TtsManagerHolder.manager.submitTask(task);
                break;
            }
            default: {
                int logLevel = AIChatImageViewModel.DEFAULT_MODE;
                FeatureLog.logDebug("i", "stopPlay--->" + tag);
                onPlayEnd("i");
                TtsManagerHolder.manager.submitTask(task);
                break;
            }
        }
    }
}
