/*
 * Keeps a chat with a text-generation LLM and mirrors it as an insertion-ordered map of chat items
 * keyed by tag. Requests go out through hasCache, and the dispatcher registered in the constructor
 * receives the LLM's callbacks together with this instance. Every change to the map publishes a
 * fresh copy of its values to the list listener. History is stored as JSON under one preference
 * key: saveHistory writes it, recoverHistory merges it back, and clearHistory wipes the map, the
 * model memory and the stored copy.
 */
package app.speech;

import android.text.TextUtils;

import app.audio.FeatureLog;
import app.audio.JsonUtil;
import app.core.AppConfig;
import core.CallbackDispatcher;
import prefs.Prefs;
import app.viewmodel.TextCallback;

import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMConfig;
import com.iflytek.sparkchain.core.LLMFactory;
import com.iflytek.sparkchain.core.Memory;
import com.selviro.ai.data.AIChatListItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 与 Spark 大模型 AI 对话聊天实现类.
 */
public final class AiChatModelImpl2 implements ChatService {
    public final LLM llm;

    /**
     * Insertion order is kept, so the published list shows items in first-seen order; putting an
     * existing tag again keeps its position.
     */
    public final LinkedHashMap messages = new LinkedHashMap();
    /**
     * Set true when a request is sent; within this class it is set back to false only when sending
     * fails.
     */
    public boolean chatting = false;

    public ChatCallback chatListListener;
    public ChatCallback statusListener;

    public AiChatModelImpl2(){

        LLMConfig llmConfig = LLMConfig.builder()
                .domain("generalv3.5")
                .url("ws(s)://spark-api.xf-yun.com/v3.5/chat")
                ;
        // The model is built with a window memory of size 5 rather than an unbounded history.
        Memory windowMem = Memory.windowMemory(5);
        llm = LLMFactory.textGeneration(llmConfig, windowMem);
        llm.registerLLMCallbacks(new CallbackDispatcher(3, this));
    }

    @Override
    public void stop() {
        if(llm != null){
            llm.stop();
        }
    }

    /**
     * Sends content to the LLM asynchronously with tag as the request context; a nonzero code from
     * arun is logged, clears chatting and returns false.
     */
    @Override
    public synchronized boolean hasCache(String tag, String content) {
        chatting = true;

        AppConfig.settings.server.getAddressStr();
        int errCode = llm.arun(content, tag);

        if (errCode != 0) {
            FeatureLog.logError("AIChatModelImplIf", "chat failed: " + errCode);
            chatting = false;
            return false;
        }
        return true;
    }

    @Override
    public void saveHistory() {
        ArrayList arr = new ArrayList(messages.values());
        // An empty map writes nothing, so an earlier cache stays in place.
        if(arr.isEmpty()) return;
        Type type = new ChatListCacheTypeToken().getType();
        String json = JsonUtil.toJson(arr, type);
        Prefs.getInstance().putString("ai_chat_cache", json);
    }

    @Override
    public boolean isRunning() {
        return chatting;
    }

    @Override
    public void addMessage(int role, String tag, String msg) {
        // Chunks for the same tag accumulate: an item holding "Hel" plus msg "lo" becomes "Hello",
        // stored again under the role given now.
        AIChatListItem info = (AIChatListItem)messages.get(tag);
        if (info != null) {
            msg = info.getMsg() + msg;
        }
        messages.put(tag, new AIChatListItem(tag, role, msg));
        ArrayList arr = new ArrayList(messages.values());
        ChatCallback listener = this.chatListListener;
        if (listener != null) {
            ((TextCallback)listener).onResult(arr);
        }
    }

    @Override
    public void recoverHistory() {
        String json = Prefs.getInstance().getString("ai_chat_cache", "");
        if (TextUtils.isEmpty(json)) return;
        // Stored items are keyed by sid, so a stored item replaces an in-memory item with the same
        // key in place.
        List<AIChatListItem> msgList = JsonUtil.fromJson(json, new ChatListTypeToken3().getType());
        for(AIChatListItem item : msgList){
            messages.put(item.getSid(), item);
        }
        ArrayList arr = new ArrayList(messages.values());
        ChatCallback listener = this.chatListListener;
        if (listener != null) {
            ((TextCallback)listener).onResult(arr);
        }
    }

    @Override
    public void clearHistory() {
        if (llm != null) llm.clearHistory();
        messages.clear();
        // The empty string makes the next recoverHistory return before parsing.
        Prefs.getInstance().putString("ai_chat_cache", "");
        ArrayList arr = new ArrayList();
        ChatCallback listener = this.chatListListener;
        if (listener != null) {
            ((TextCallback)listener).onResult(arr);
        }
    }

    @Override
    public void setListener(TextCallback callback) {
        this.chatListListener = callback;
    }

    @Override
    public void setStatusListener(TextCallback listener) {
        statusListener = listener;

    }


    @Override
    public AIChatListItem findItem(String tag) {
        // A null or empty tag returns null without a lookup.
        if (TextUtils.isEmpty(tag)) return null;
        return (AIChatListItem) messages.get(tag);
    }

}
