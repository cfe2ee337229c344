/*
 * Runs image-generation chats through a 1024x1024 LLM and keeps the conversation list in memory,
 * keyed by session id. A copy of the list is cached as JSON in preferences under "ai_draw_cache".
 * LLM callbacks go to a CallbackDispatcher built around this model. Each change to the list (load,
 * add or update, clear) sends a fresh snapshot of all items to the AsrCallback listener if one is
 * set. chat starts a run and sets the chatting flag, which blocks overlapping runs.
 */
package app.speech;

import android.text.TextUtils;

import core.CallbackDispatcher;

import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMFactory;
import com.selviro.ai.data.AIChatListItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.viewmodel.AsrCallback;

import app.barcode.Prefs;

import app.audio.FeatureLog;
import app.audio.JsonUtil;

public final class DrawModel implements ChatModelService {
    /**
     * LinkedHashMap keeps first-insertion order, so putting an existing id again updates that
     * entry in place without moving it in the list.
     */
    public final LinkedHashMap chatItems;
    public boolean chatting;
    public final LLM llm;
    public AsrCallback listener;

    public DrawModel() {
        this.chatItems = new LinkedHashMap();
        this.chatting = false;
        CallbackDispatcher callbacks = new CallbackDispatcher(4, this);
        this.llm = LLMFactory.imageGeneration(1024, 1024);
        this.llm.registerLLMCallbacks(callbacks);
    }


    @Override
    public final void loadCache() {
        String jsonData = Prefs.getInstance().getString2("ai_draw_cache", "");
        // An empty or missing cache leaves the list untouched and sends no snapshot.
        if (TextUtils.isEmpty(jsonData)) {
            return;
        }
        Type type = new ChatListTypeToken5().getType();
        List<AIChatListItem> dataList = (List<AIChatListItem>) JsonUtil.fromJson(jsonData, type);
        // Items with a repeated sid overwrite earlier ones, so the last occurrence in the JSON
        // wins.
        for (AIChatListItem item : dataList) {
            this.chatItems.put(item.getSid(), item);
        }
        ArrayList listData = new ArrayList(this.chatItems.values());
        AsrCallback listener = this.listener;
        if (listener != null) {
            listener.onResult(listData);
        }
    }

    @Override
    public final void saveCache() {
        List<AIChatListItem> list = new ArrayList(this.chatItems.values());
        // An empty list writes nothing, so an earlier cache survives; clearChat is what wipes the
        // cache, by storing an empty string.
        if (list.isEmpty()) {
            return;
        }
        String jsonData = JsonUtil.toJson(list, new ChatListTypeToken6().getType());
        Prefs.getInstance().putString2("ai_draw_cache", jsonData);
    }

    @Override
    public final void clearChat() {
        this.chatItems.clear();
        Prefs.getInstance().putString2("ai_draw_cache", "");
        ArrayList listData = new ArrayList();
        AsrCallback listener = this.listener;
        if (listener != null) {
            listener.onResult(listData);
        }
        if (llm != null) {
            this.llm.clearHistory();
        }
    }

    @Override
    public final boolean isChatting() {
        return this.chatting;
    }

    @Override
    public final synchronized boolean chat(String modelService, String prompt) {
        LLM llm = this.llm;
        if (llm == null) {
            FeatureLog.logError(
                    "AIDrawModelImplIf", "startChat failed,please setLLMConfig before!");
            return false;
        }
        if (this.chatting) {
            FeatureLog.logError("AIDrawModelImplIf", "isChatting");
            return false;
        }
        if (prompt != null && !TextUtils.isEmpty(prompt)) {
            FeatureLog.logDebug("AIDrawModelImplIf", "用户输入：" + prompt);
            // The flag is set before arun so that an overlapping call sees it. It is reset only on
            // a non-zero return; on success it stays set after this method returns.
            this.chatting = true;
            int ret = llm.arun(prompt, modelService);
            if (ret != 0) {
                FeatureLog.logError("AIDrawModelImplIf", "draw chat failed:\n" + ret);
                this.chatting = false;
                return false;
            }
            this.chatting = true;
            return true;
        }
        FeatureLog.logError("AIDrawModelImplIf", "param");
        return false;
    }

    @Override
    public final void stop() {
        LLM llm = this.llm;
        if (llm == null) {
            FeatureLog.logError(
                    "AIDrawModelImplIf", "startChat failed,please setLLMConfig before!");
            return;
        }
        llm.stop();
    }

    @Override
    public final void updateMessage(int messageType, String conversationId, String content) {
        // Passes an empty media URL, so updates always take the text path and set type 0.
        this.addMessage(messageType, conversationId, content, "");
    }

    public final void addMessage(
            int messageType, String conversationId, String content, String mediaUrl) {
        AIChatListItem item = (AIChatListItem) this.chatItems.get(conversationId);
        // messageType is used only when a new item is created. Either way, the type is then set to
        // 0 for a text entry, or to 1 when a media URL is present, which also stores the URL.
        if (item == null) {
            item = new AIChatListItem(conversationId, messageType, content);
        }
        if (TextUtils.isEmpty(mediaUrl)) {
            item.setType(0);
            item.setMsg(content);
        } else {
            item.setType(1);
            item.setMsg(content);
            item.setFilePath(mediaUrl);
        }
        this.chatItems.put(conversationId, item);
        List<AIChatListItem> listData = new ArrayList(this.chatItems.values());
        AsrCallback listener = this.listener;
        if (listener != null) {
            listener.onResult(listData);
        }
    }


    @Override
    public final void setChatListener(AsrCallback listener) {
        this.listener = listener;
    }

}
