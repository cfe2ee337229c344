/*
 * Runs a voice call with a chat model. startAICall claims audio focus, starts and binds
 * AudioRecordService and schedules a follow-up task 500 ms later. Replies from AiChatCallback
 * arrive through addChatItem, which appends to chatHistory and pushes the whole list to
 * chatListener. llmCall and llmBusy are shared with AiChatCallback, which clears them when a
 * request ends. stop unbinds and stops the recording service and halts speech output and
 * recognition. saveHistory stores chatHistory in preferences.
 */
package app.speech;

import android.content.Context;
import android.content.Intent;
import android.support.v4.media.h_2;
import android.text.TextUtils;

import app.audio.AudioFocusHelper;
import app.audio.DecoderHolder;
import app.audio.FeatureLog;
import app.audio.JsonUtil;
import app.core.TtsManagerHolder;
import retrofit2.Call;
import app.viewmodel.LiveDataCallback;
import app.viewmodel.StateCallback;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.service.AudioRecordService;

import helper.DelayedTask;
import app.toast.ToastUtils;

import prefs.Prefs;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class AiChatCallModelImpl implements AiChatModel {

    public final Context context;
    /**
     * In-memory transcript of this call; each addChatItem appends one entry with a fresh random
     * UUID as its id.
     */
    public final ArrayList<AIChatListItem> chatHistory = new ArrayList<>();
    /**
     * Always true, so every non-empty LLM reply is spoken and recorded.
     */
    public final boolean autoRestart = true;
    /**
     * Language code handed to the TTS manager with each spoken reply.
     */
    public final String language = "cn";

    public RTASR rtasrClient;
    /**
     * The request in flight, if any; AiChatCallback sets it back to null once a response or
     * failure is handled.
     */
    public Call llmCall;
    public boolean serviceBound = false;
    public volatile boolean aiCallActive = false;
    public volatile boolean recognizing = false;
    /**
     * True while a request is outstanding; cleared by cancelLlmCall and by every exit path of
     * AiChatCallback.
     */
    public boolean llmBusy = false;

    public AudioRecordService audioRecorder;
    public ChatHistoryListener chatListener;
    public ChatHistoryListener historyListener;
    public ChatHistoryListener sessionListener;

    public final h_2 serviceConnection = new h_2(3, this);

    public AiChatCallModelImpl() {
        // Takes the context stored on ToastUtils, so that field must be set before this
        // constructor runs.
        context = ToastUtils.context;
    }

    @Override
    public void reset() {
    }

    @Override
    public void stop() {
        // The pending LLM request is cancelled first so that a late reply is not spoken after the
        // call has ended.
        cancelLlmCall();

        // Unbinding a connection that is not bound makes Android throw IllegalArgumentException,
        // so the flag guards this call.
        if (serviceBound) {
            context.unbindService(serviceConnection);
            serviceBound = false;
        }

        // The service was started as well as bound, so unbinding alone does not end it;
        // stopService is also needed.
        context.stopService(new Intent(context, AudioRecordService.class));
        // Removes the TTS listener so no further speech events reach this call.
        TtsManagerHolder.manager.setListener(null);

        if (this.rtasrClient != null) {
            this.rtasrClient.stop();
        }

        recognizing = false;
    }

    @Override
    public void setChatListener(StateCallback listener) {
        this.chatListener = listener;
    }

    @Override
    public void setHistoryListener(LiveDataCallback listener) {
        this.historyListener = listener;
    }

    @Override
    public void setSessionListener(StateCallback listener) {
        this.sessionListener = listener;
    }

    @Override
    public void saveHistory() {
        // Reads the cached list first, then the in-memory items are appended after it and the
        // combined list is written back under the same key; an empty or missing cache starts from
        // an empty list.
        String str = Prefs.getInstance().getString("ai_chat_cache", "");
        List<AIChatListItem> list = new ArrayList<>();
        if (!TextUtils.isEmpty(str)) {
            list = (List<AIChatListItem>) JsonUtil.fromJson(str, new AiChatListReadType().getType());
        }
        list.addAll(chatHistory);
        String content = JsonUtil.toJson(list, new AiChatListWriteType().getType());
        Prefs.getInstance().putString("ai_chat_cache", content);
    }

    @Override
	public void pauseRecording() {
        audioRecorder.unMuteRecording();
    }

    @Override
    public void startAICall() {
        FeatureLog.logDebug("AIChatCallModelImpl", "startAICall");

        // Guards against a second start while a call is active.
        if (aiCallActive) {
            FeatureLog.logError("AIChatCallModelImpl", "startAICall isAiCall:" + aiCallActive);
            return;
        }

        aiCallActive = true;
        AudioFocusHelper.requestSilentAudioFocus(context);

        Intent intent = new Intent(context, AudioRecordService.class);
        // Starting before binding keeps the service alive independently of the binding until
        // stopService is called in stop.
        context.startService(intent);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

        // The follow-up task runs 500 ms later on the DecoderHolder handler.
        DecoderHolder.instance.postDelayed(new DelayedTask(17, this), 500L);
    }

    /**
     * Static helper called by AiChatCallback; the int is the item's role, and AiChatCallback
     * passes 1 for model replies. The full list, not just the new item, is passed to the listener.
     */
    public static void addChatItem(AiChatCallModelImpl owner, int i, String str) {
        AIChatListItem aiChatListItem = new AIChatListItem(UUID.randomUUID().toString(), i, str);
        owner.chatHistory.add(aiChatListItem);
        if (owner.chatHistory != null && owner.chatListener != null) {
            owner.chatListener.onResult(owner.chatHistory);
        }
    }

    /**
     * Cancels only a live request; llmBusy is cleared unconditionally, but llmCall stays set until
     * AiChatCallback handles the cancelled request.
     */
    public void cancelLlmCall() {
        if (this.llmCall != null && !this.llmCall.isCanceled()) {
            this.llmCall.cancel();
            FeatureLog.logDebug("AIChatCallModelImpl", "Cancelled current LLM call");
        }
        this.llmBusy = false;
    }

    @Override
	public void resumeRecording() {
        audioRecorder.muteRecording();
    }
}
