/*
 * Drives a free conversation by merging streaming recognition and translation fragments into chat
 * items keyed by session id. It publishes the list and volume through LiveData, can speak each
 * translated fragment, and caches the list in preferences. getMessages and getVolume create their
 * LiveData lazily and attach RtasrDataCallback listeners to the engine, so they must run before
 * data is expected to reach the UI. itemsById is the single source from which every posted list is
 * rebuilt.
 */
package app.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import app.audio.JsonUtil;
import app.callback.AudioPlayCallback;
import app.core.AppConfig;
import app.core.TtsManager;
import app.core.TtsManagerHolder;
import app.speech.FreeTalkModel;
import prefs.Prefs;
import app.util.StringUtils;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.RTASRData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

//自由对话
public final class FreeTalkViewModel extends ViewModel {
    public MutableLiveData doubleLive;
    public MutableLiveData flagLive;
    public MutableLiveData listLive;
    public final FreeTalkModel engine;
    /**
     * Synchronized because fragments and playback events can arrive on other threads. The
     * LinkedHashMap keeps items in the order in which each id first appeared.
     */
    public final Map itemsById = Collections.synchronizedMap(new LinkedHashMap<>());
    public MutableLiveData extraLive;


    public FreeTalkViewModel() {
        if (AppConfig.instance.aiMode) {
            engine = new FreeTalkModel(1);
        } else {
            engine = new FreeTalkModel(0);
        }
    }

    @Override
    public final void onCleared() {
        final FreeTalkModel engine = this.engine;
        final int type = engine.mode;
        final ExecutorService executor = engine.executor;
        // Both modes release the engine in the same order: the timer, then the asynchronous work,
        // then the executor.
        switch (type) {
            case 0 -> {
                engine.stopTimer();
                engine.stopAsync();
                executor.shutdown();
            }
            default -> {
                engine.stopTimer();
                engine.stopAsync();
                executor.shutdown();
            }
        }
    }

    public final void loadCache() {
        final String data = Prefs.getInstance().getString("free_talk_cache", "");
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // listLive is used directly here, so getMessages must already have created it.
        final List<ChatListItem> listItems = (List<ChatListItem>) JsonUtil.fromJson(data, new FreeTalkLoadType().getType());
        listLive.postValue(listItems);
        for (ChatListItem listItem : listItems) {
            final String id = listItem.getId();
            itemsById.put(id, listItem);
        }
    }


    void onRtasrData(RTASRData data) {
        final String id = data.getSid();
        final String src = data.getData();
        final String srcLang = data.getSrcLang();
        final String dest = data.getTransData();
        final String destLang = data.getTransLang();
        // Role.valueOf throws for a tag it does not know, so roleOf returns null instead.
        final Role tag = roleOf(data.getTag());

        final int dataState = data.getDataState();
        final int translateState = data.getTranState();
        if (TextUtils.isEmpty(id) || tag == null) {
            return;
        }
        // Fragments with neither source nor translation text are dropped unless dataState is 3. A
        // state-3 event passes this check but changes nothing below unless translateState is 2.
        if (TextUtils.isEmpty(src) &&
                TextUtils.isEmpty(dest) &&
                dataState != 3
        ) {
            return;
        }
        // 更新 Live 列表
        // 更新 Map 缓存
        if (dataState == 2) {
            // dataState 2 appends source text. For an item holding "Hel", a fragment "lo" makes it
            // "Hello". An unknown id starts a new item with an empty translation.
            ChatListItem item = (ChatListItem) itemsById.get(id);
            if (item == null) {
                item = new ChatListItem(id, src, srcLang, "", destLang, tag, System.currentTimeMillis());
            } else {
                // 拼接数据
                item.setSrc(item.getSrc() + src);
            }
            itemsById.put(id, item);
            // 转换成 List 发送给 UI
            listLive.postValue(new ArrayList<>(itemsById.values()));
        }

        // translateState 2 appends the translation the same way. An item created here gets the
        // fragment run through StringUtils.format and an empty source. An event with both states
        // at 2 updates source and translation and posts the list twice.
        if (translateState == 2) {
            ChatListItem updatedItem = (ChatListItem) itemsById.get(id);
            if (updatedItem != null) {
                updatedItem.setTrans(updatedItem.getTrans() + dest);
            } else {
                final String format = StringUtils.format(dest);
                updatedItem = new ChatListItem(id, "", srcLang, format, destLang, tag, System.currentTimeMillis());
            }
            itemsById.put(id, updatedItem);
            listLive.postValue(new ArrayList<>(itemsById.values()));
            if (AppConfig.instance.autoPlay) {
                final TtsManager ttsManager = TtsManagerHolder.manager;
                final AudioPlayCallback playCallback = new AudioPlayCallback(4, this);
                // The playback callback is put under the session id while holding the manager's
                // lock, before speak is called.
                synchronized (ttsManager) {
                    ttsManager.tagListeners.put(id, playCallback);
                }
                // Only the current fragment dest is spoken, not the accumulated translation.
                ttsManager.speak(id, dest, destLang);
            }
        }
    }


    private static Role roleOf(String name) {
        if (name == null) {
            return null;
        }
        try {
            return Role.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public final void saveCache() {
        // Goes through getMessages, which creates and wires listLive if it does not exist yet.
        final List<ChatListItem> list = (List<ChatListItem>) getMessages().getValue();
        if (list != null && !list.isEmpty()) {
            Prefs.getInstance().putString("free_talk_cache", JsonUtil.toJson(list, new FreeTalkSaveType().getType()));
        }
    }

    public final boolean isActive() {
        final boolean active;
        switch (engine.mode) {
            // Both engine modes report the same running flag.
            case 0 -> active = engine.running;
            default -> active = engine.running;
        }
        return active;
    }

    /**
     * Synchronized so that concurrent playback callbacks update the flag and post the rebuilt list
     * one at a time.
     */
    public final synchronized void setPlaying(String id, boolean playing) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        final ChatListItem chatListItem = (ChatListItem) itemsById.get(id);

        if (chatListItem == null) {
            return;
        }
        chatListItem.setPlaying(playing);
       listLive.postValue(new ArrayList<>(itemsById.values()));
    }

    public final MutableLiveData getMessages() {
        if (listLive == null) {
            listLive = new MutableLiveData();
            final RtasrDataCallback listener = new RtasrDataCallback(this, 0);
            switch (engine.mode) {
                // Mode 0 of RtasrDataCallback routes each RTASRData into onRtasrData.
                case 0 -> engine.rtasrListener = listener;
                default -> engine.rtasrListener = listener;
            }
        }
        return listLive;
    }

    public final MutableLiveData getVolume() {
        if (doubleLive == null) {
            doubleLive = new MutableLiveData();
            // Mode 2 of RtasrDataCallback posts Double volume levels back through getVolume.
            final RtasrDataCallback listener = new RtasrDataCallback(this, 2);
            switch (engine.mode) {
                case 0 -> engine.volumeListener = listener;
                default -> engine.volumeListener = listener;
            }
        }
        return doubleLive;
    }
}
