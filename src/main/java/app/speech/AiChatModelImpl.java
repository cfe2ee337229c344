/*
 * Holds one spoken AI chat session: the chat list, the bound AudioRecordService, the recognizer,
 * and a text-generation LLM with a five-turn window memory. startAICall claims the session through
 * isAiCall, requests audio focus, starts and binds the recording service and posts a delayed task.
 * stop releases the LLM, service, speech output and recognizer. Recognizer callbacks and the LLM
 * callback object read and write the public fields directly (isAiCall, ifRecog, gptModelStarted,
 * both StringBuilders), so those classes share this state. saveHistory merges the session's
 * entries into a JSON cache kept in preferences.
 */
package app.speech;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.audio.AudioFocusHelper;
import app.audio.DecoderHolder;
import app.audio.FeatureLog;
import app.audio.JsonUtil;
import helper.DelayedTask;
import app.toast.ToastUtils;
import app.core.TtsManagerHolder;
import app.qr.DeleteConfirmAction;
import prefs.Prefs;
import app.viewmodel.LiveDataCallback;
import app.viewmodel.StateCallback;
import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMConfig;
import com.iflytek.sparkchain.core.LLMFactory;
import com.iflytek.sparkchain.core.Memory;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.service.AudioRecordService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class AiChatModelImpl implements AiChatModel {

    public final Context context;
    public final boolean scanning;
    /**
     * Session entries in display order; additions go through addChatItem so the chat listener sees
     * each change.
     */
    public final ArrayList<AIChatListItem> chatList = new ArrayList<>();

    /**
     * The same connection instance is passed to bindService and unbindService; they must match.
     */
    public final android.support.v4.media.h_2 serviceConnection = new android.support.v4.media.h_2(2, this);

    public AudioRecordService recordService;
    public ChatHistoryListener chatListener;
    /**
     * Volatile, so writes made from callback objects are visible across threads; it blocks a
     * second startAICall and gates result handling in AiChatRtasrCallback.
     */
    public volatile boolean isAiCall = false;
    public boolean serviceBound;

    public volatile boolean ifRecog = false;
    public final String language = "cn";
    public LLM llm;

    /**
     * Both builders are cleared by AiChatRtasrCallback just before each LLM request.
     */
    public final StringBuilder resultBuilder = new StringBuilder();
    public final StringBuilder currentQuestionBuilder = new StringBuilder();
    public RTASR rtasr;
    public ChatHistoryListener recoListener;
    public ChatHistoryListener errorLister;
    /**
     * True while an LLM request is in flight; AiChatRtasrCallback sets it before arun and resets
     * it if arun returns nonzero.
     */
    public boolean gptModelStarted;

    public AiChatModelImpl() {
        scanning = true;
        DeleteConfirmAction callbacks = new DeleteConfirmAction(7, this);

        context = ToastUtils.context;
        FeatureLog.logDebug("AIChatCallModelImpl", "setLLMConfig");
        // 设置LLM配置
        LLMConfig llmConfig = LLMConfig.builder()
                .domain("generalv3.5").url("ws(s)://spark-api.xf-yun.com/v3.5/chat");
        // Window memory keeps the most recent turns as context for each generation call.
        llm = LLMFactory.textGeneration(llmConfig, Memory.windowMemory(5));
        // 注册LLM回调
        llm.registerLLMCallbacks(callbacks);
    }

    /**
     * Each entry gets a fresh random UUID as its id; the listener receives the whole list, not
     * just the new item.
     */
    public static void addChatItem(AiChatModelImpl model, int role, String msg) {
        AIChatListItem aiChatListItem = new AIChatListItem(
                UUID.randomUUID().toString(),
                role,
                msg);
        model.chatList.add(aiChatListItem);
        if (model.chatList != null && model.chatListener != null) {
            model.chatListener.onResult(model.chatList);
        }
    }

    @Override
    public void reset() {
    }

    /**
     * This method unmutes and resumeRecording mutes, the reverse of what the names suggest; callers
     * depend on the current behaviour.
     */
    @Override
    public void pauseRecording() {
        recordService.unMuteRecording();
    }

    @Override
    public void resumeRecording() {
        recordService.muteRecording();
    }

    @Override
    public void saveHistory() {
        // Reads the existing cache, appends this session's entries and writes everything back; for
        // example, a cache of 3 entries plus 2 in the session stores 5.
        String cache = Prefs.getInstance()
                .getString(
                        "ai_chat_cache",
                        ""
                );
        List<AIChatListItem> list = new ArrayList<>();
        // A missing or empty cache starts from an empty list instead of being parsed.
        if (!TextUtils.isEmpty(cache)) {
            list = JsonUtil.fromJson(
                    cache,
                    new ChatListTypeToken().getType()
            );
        }
        list.addAll(chatList);
        String json = JsonUtil.toJson(
                list,
                new ChatListWriteTypeToken().getType()
        );
        Prefs.getInstance().putString("ai_chat_cache", json);
    }

    @Override
    public void startAICall() {
        FeatureLog.logDebug("AIChatCallModelImpl", "startAICall");
        // A second start during an active session only logs and returns, leaving the running
        // session untouched.
        if (isAiCall) {
            FeatureLog.logError(
                    "AIChatCallModelImpl",
                    "startAICall isAiCall:" + isAiCall
            );
            return;
        }
        isAiCall = true;
        AudioFocusHelper.requestSilentAudioFocus(context);
        Context ctx = context;
        Intent intent = new Intent(
                ctx,
                AudioRecordService.class
        );
        ctx.startService(intent);
        // Flag 1 is Context.BIND_AUTO_CREATE, so binding also creates the service if needed.
        ctx.bindService(intent, serviceConnection, 1);
        // The follow-up task runs 500 ms later on the DecoderHolder handler, after the start and
        // bind requests have been issued.
        DecoderHolder.instance.postDelayed(
                new DelayedTask(16, this),
                500L
        );
    }

    @Override
    public void stop() {
        LLM llm = this.llm;
        if (llm != null) {
            llm.stop();
        }

        boolean b = serviceBound;
        Context ctx = context;

        // Unbinding only when bound avoids the IllegalArgumentException Android throws for a
        // connection that is not registered.
        if (b) {
            ctx.unbindService(serviceConnection);
            serviceBound = false;
        }

        ctx.stopService(
                new Intent(
                        ctx,
                        AudioRecordService.class
                )
        );

        // Speech output is sent a null task, as in the recognition callbacks before a new
        // question.
        TtsManagerHolder.manager.submitTask(null);

        RTASR rtasr = this.rtasr;
        if (rtasr != null) {
            rtasr.stop();
        }

        ifRecog = false;
    }

    @Override
    public void setChatListener(StateCallback listener) {
        chatListener = listener;
    }

    @Override
    public void setSessionListener(StateCallback listener) {
        recoListener = listener;
    }

    @Override
    public void setHistoryListener(LiveDataCallback listener) {
        // The history listener is stored in errorLister.
        errorLister = listener;
    }
}
