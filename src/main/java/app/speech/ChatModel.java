/*
 * Holds a chat conversation as items keyed by sid, in insertion order. It sends each user prompt
 * with recent context to a chat-completions API, and addMessage accumulates reply text per sid.
 * After every change the listener receives a fresh list snapshot. History is saved to and restored
 * from the preferences key "ai_chat_cache" as JSON.
 */
package app.speech;

import android.text.TextUtils;

import app.api.ChatGptApi;
import app.audio.JsonUtil;
import prefs.Prefs;
import app.viewmodel.TextCallback;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class ChatModel implements ChatService {

    /**
     * Insertion order is the chat order; putting an existing sid again keeps its original
     * position, so appended text stays in place.
     */
    public final LinkedHashMap<String, AIChatListItem> items = new LinkedHashMap<>();
    /**
     * Set true when a request is sent, and isRunning reports it.
     */
    public boolean requesting = false;
    public ChatCallback listener;
    public ChatCallback statusListener;

    @Override
    public final AIChatListItem findItem(String sid) {
        if (TextUtils.isEmpty(sid)) {
            return null;
        }
        return items.get(sid);
    }

    @Override
    public final void setListener(TextCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void setStatusListener(TextCallback listener) {
        // Kept beside listener: it is told the id of each finished reply.
        this.statusListener = listener;
    }

    /**
     * Always sends a request and returns true. The reply is handed to GptChatCallback together
     * with id.
     */
    @Override
    public final synchronized boolean hasCache(String id, String text) {
        ArrayList<ChatGptMessages> messages = new ArrayList<>();
        ChatGptMessages message = new ChatGptMessages("system", "You are a assistant.");
        ChatGptMessages history = new ChatGptMessages("user", text);
        messages.add(message);
        ArrayList<AIChatListItem> objects = new ArrayList<>(items.values());
        final int size = objects.size();
        // 附带最近三条对话记录
        for (int i = Math.max(0, size - 3); i < size; ++i) {
            final AIChatListItem item = objects.get(i);
            if (item.getRole() == 0) {
                messages.add(new ChatGptMessages("user", item.getMsg()));
            } else {
                messages.add(new ChatGptMessages("assistant", item.getMsg()));
            }
        }
        // The new prompt goes last, after the system message and the context entries.
        messages.add(history);
        ChatCompletionsAzureRequestBody requestBody = new ChatCompletionsAzureRequestBody();
        requestBody.setMessages(messages);
        requesting = true;
        ChatGptApi.getInstance().chatCompletions("2024-02-15-preview", requestBody).enqueue(new GptChatCallback(this, id));
        return true;
    }

    @Override
    public final boolean isRunning() {
        return requesting;
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void addMessage(int role, String sid, String text) {
        final LinkedHashMap<String, AIChatListItem> items = this.items;
        // Text for an existing sid is appended, so chunks "Hel" then "lo" leave one item holding
        // "Hello" with the latest role.
        AIChatListItem item = items.get(sid);
        String msg;
        if (item != null) {
            msg = item.getMsg() + text;
        } else {
            msg = text;
        }
        AIChatListItem aiItem = new AIChatListItem(sid, role, msg);
        items.put(sid, aiItem);
        // The listener gets a copy of the values, not a live view of the map.
        ArrayList<AIChatListItem> list = new ArrayList<>(items.values());
        if (listener != null) {
            ((TextCallback) listener).onResult(list);
        }
    }

    @Override
    public final void recoverHistory() {
        final Prefs prefs = Prefs.getInstance();
        final String messageData = prefs.getString("ai_chat_cache", "");
        // An absent key and the empty string written by clearHistory both mean nothing to restore.
        if (TextUtils.isEmpty(messageData)) {
            return;
        }
        final List<AIChatListItem> itemList = JsonUtil.fromJson(messageData, new ChatListTypeToken2().getType());
        final LinkedHashMap<String, AIChatListItem> items = this.items;
        // A restored item whose sid is already present replaces it but keeps that sid's position.
        for (AIChatListItem item : itemList) {
            items.put(item.getSid(), item);
        }
        final ArrayList<AIChatListItem> items2 = new ArrayList<>(items.values());
        if (listener != null) {
            ((TextCallback) listener).onResult(items2);
        }
    }

    @Override
    public final void clearHistory() {
        items.clear();
        final Prefs prefs = Prefs.getInstance();
        // Storing an empty string makes recoverHistory skip restoring on the next start.
        prefs.putString("ai_chat_cache", "");
        final ArrayList<AIChatListItem> items2 = new ArrayList<>();
        if (listener != null) {
            ((TextCallback) listener).onResult(items2);
        }
    }

    @Override
    public final void saveHistory() {
        final ArrayList<AIChatListItem> items3 = new ArrayList<>(items.values());
        // An empty history is not written, so saving never overwrites stored data with an empty
        // list; clearHistory writes its empty marker itself.
        if (items3.isEmpty()) {
            return;
        }
        final Type type = new HistoryListTypeToken().getType();
        final String data = JsonUtil.toJson(items3, type);
        final Prefs prefs = Prefs.getInstance();
        prefs.putString("ai_chat_cache", data);
    }
}
