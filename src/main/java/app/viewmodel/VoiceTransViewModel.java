/*
 * Holds a speech-translation conversation: itemMap keeps the entries by id in insertion order, and
 * transListData shows them. The recognizer's results reach VoiceTransObserver kind 0, which fills
 * itemMap. saveCache creates transListData and attaches that observer on its first call, and
 * loadCache posts to transListData without creating it, so saveCache has to run before loadCache
 * or any results. The list persists as JSON in Prefs under "voice_trans_cache".
 */
package app.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selviro.ai.data.ChatListItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.core.AppConfig;
import app.speech.RtasrModel2;
import app.speech.ValueCallback2;
import prefs.Prefs;
import app.audio.JsonUtil;

public final class VoiceTransViewModel extends ViewModel {
    /**
     * 按id保存的消息
     */
    public final LinkedHashMap<String, ChatListItem> itemMap = new LinkedHashMap<>();

    public MutableLiveData levelData;
    public final RtasrModel2 recognizer;
    public MutableLiveData transListData;
    public MutableLiveData transData;

    /**
     * Id of the last sentence whose source finished; the observer sets it on dataState 3.
     */
    public String currentId;

    public VoiceTransViewModel() {
        if (AppConfig.config.useNewEngine) {
            recognizer = new RtasrModel2(1);
        } else {
            recognizer = new RtasrModel2(0);
        }
    }

    @Override
    public final void onCleared() {
        recognizer.stop();
    }

    /**
     * A missing or empty cache leaves the list and map as they are.
     */
    public void loadCache() {
        final Prefs storage = Prefs.getInstance();
        final String stored = storage.getString("voice_trans_cache", "");
        if (TextUtils.isEmpty(stored)) {
            return;
        }

        final List<ChatListItem> loaded = (List<ChatListItem>) JsonUtil.fromJson(stored, new ChatListLoadToken().getType());
        // The loaded list is posted as it is, before the map is filled from it.
        transListData.postValue(loaded);
        for (ChatListItem item : loaded) {
            // For duplicate ids the later entry wins but keeps the first one's position.
            itemMap.put(item.getId(), item);
        }
    }

    /**
     * On first call this also wires the recognizer to a kind-0 observer, which is why it must run
     * early.
     */
    public void saveCache() {
        if (transListData == null) {
            transListData = new MutableLiveData();
            ValueCallback2 cb = new VoiceTransObserver(this, 0);
            recognizer.setListener(cb);
        }
        final List<ChatListItem> snapshot = (List<ChatListItem>) transListData.getValue();
        // An empty list is never written, so an earlier cache survives a session with no results.
        if (snapshot == null || snapshot.isEmpty()) {
            return;
        }
        final Prefs storage = Prefs.getInstance();
        storage.putString("voice_trans_cache", JsonUtil.toJson(snapshot, new ChatListSaveToken().getType()));
    }

    /*************************************************************************
     * UI 更新相关
     *************************************************************************/
    public void setPlaying(String cid, boolean play) {
        // Changes the item in place and posts a new list copy; empty or unknown ids are ignored.
        if (TextUtils.isEmpty(cid)) {
            return;
        }
        final ChatListItem chatItem = itemMap.get(cid);
        if (chatItem == null) {
            return;
        }

        chatItem.setPlaying(play);
        transListData.postValue(new ArrayList<>(itemMap.values()));
    }
}
