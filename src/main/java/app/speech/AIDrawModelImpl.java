/*
 * Keeps an ordered list of image-generation chat items keyed by session id and pushes a snapshot
 * to the listener after each change. chat starts a request and marks drawing. ImageDrawCallback
 * later clears the flag and, once an image is saved, calls upsertItem. saveCache and loadCache
 * store the items as JSON under one preference key.
 */
package app.speech;

import android.text.TextUtils;

import app.api.ChatGptApi;
import app.audio.JsonUtil;
import prefs.Prefs;
import app.viewmodel.AsrCallback;

import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.request.ImageGenerationAzureRequestBody;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class AIDrawModelImpl implements ChatModelService {

    public AsrCallback listener;
    /**
     * Insertion order is kept, so replacing an existing sid leaves that item at its place in the
     * list.
     */
    public final LinkedHashMap<String, AIChatListItem> items = new LinkedHashMap<>();
    public boolean drawing = false;

    public AIDrawModelImpl() {
    }

    @Override
    public synchronized boolean chat(String sid, String text) {
        // The flag is set before the request is sent and is cleared from ImageDrawCallback.
        drawing = true;
        String model = "2024-04-01-preview";
        ImageGenerationAzureRequestBody body = new ImageGenerationAzureRequestBody();
        body.setPrompt(text);
        ChatGptApi.get().generateImage(model, body).enqueue(new ImageDrawCallback(this, sid, text));
        // The result is true even though the request is still pending.
        return true;
    }

    @Override
    public void updateMessage(int type, String sid, String msg) {
        upsertItem(type, sid, msg, "");
    }

    /**
     * The type argument is used only when creating a new item; it is then overwritten with 0 for
     * text, or 1 when a file path is given.
     */
    public void upsertItem(int type, String sid, String msg, String filePath) {
        AIChatListItem item = items.get(sid);
        if (item == null) {
            item = new AIChatListItem(sid, type, msg);
        }
        if (TextUtils.isEmpty(filePath)) {
            item.setType(0);
            item.setMsg(msg);
        } else {
            item.setType(1);
            item.setMsg(msg);
            item.setFilePath(filePath);
        }
        items.put(sid, item);
        // The listener gets a copy, so later changes to items do not alter a list it already
        // holds.
        ArrayList<AIChatListItem> copy = new ArrayList<>(items.values());
        if (listener != null) {
            listener.onResult(copy);
        }
    }

    @Override
    public void saveCache() {
        ArrayList<AIChatListItem> copy = new ArrayList<>(items.values());
        // An empty list is not written, so an empty items map leaves the stored cache as it was;
        // clearChat resets the key itself.
        if (copy.isEmpty()) {
            return;
        }
        Prefs.getInstance().putString("ai_draw_cache", JsonUtil.toJson(copy, new ChatListTypeToken22().getType()));
    }

    @Override
    public void loadCache() {
        String cache = Prefs.getInstance().getString("ai_draw_cache", "");
        if (TextUtils.isEmpty(cache)) {
            return;
        }
        List<AIChatListItem> list = (List<AIChatListItem>) JsonUtil.fromJson(cache, new ChatListTypeToken4().getType());
        // Cached items are merged into the map, replacing any with the same sid.
        for (AIChatListItem msr : list) {
            items.put(msr.getSid(), msr);
        }
        ArrayList<AIChatListItem> copy = new ArrayList<>(items.values());
        if (listener != null) {
            listener.onResult(copy);
        }
    }

    @Override
    public void clearChat() {
        items.clear();
        Prefs.getInstance().putString("ai_draw_cache", "");
        ArrayList<AIChatListItem> copy = new ArrayList<>(items.values());
        if (listener != null) {
            listener.onResult(copy);
        }
    }

    @Override
    public void setChatListener(AsrCallback listener) {
        this.listener = listener;
    }

    /**
     * Nothing is cancelled here; an enqueued request still completes and updates items.
     */
    @Override
    public void stop() {
    }

    @Override
    public boolean isChatting() {
        return drawing;
    }

}
