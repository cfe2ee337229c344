/*
 * Keeps the conversation translation list, stores it as JSON in preferences and mirrors it in an
 * id-keyed map used to flip an item's playing flag. The recognizer's mode comes from aiMode.
 * saveCache creates the conversations LiveData and registers the result observer when that
 * LiveData is still null. loadCache and setPlaying post to it directly, so they rely on it already
 * existing.
 */
package app.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import app.audio.JsonUtil;
import app.core.AppConfig;
import app.speech.RtasrModel2;
import prefs.Prefs;
import com.selviro.ai.data.ChatListItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

//语音翻译
public final class ConversationViewModel extends ViewModel {
    public final RtasrModel2 speechClient;
    /**
     * Insertion-ordered, so lists rebuilt from values() keep the order in which items were first
     * put in.
     */
    public final LinkedHashMap conversationMap = new LinkedHashMap<>();
    public MutableLiveData errorLive;
    public MutableLiveData playingLive;
    //聊天列表
    public MutableLiveData conversations;


    public ConversationViewModel() {
        if (AppConfig.instance.aiMode) {
            speechClient = new RtasrModel2(1);
        } else {
            speechClient = new RtasrModel2(0);
        }
    }

    @Override
    public final void onCleared() {
        speechClient.stop();
    }

    public final void loadCache() {
        final String data = Prefs.getInstance().getString("conv_trans_cache", "");
        // An absent or empty cache leaves both the list and the map untouched.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        final List<ChatListItem> listItems = (List<ChatListItem>) JsonUtil.fromJson(data, new ConvListType().getType());
        conversations.postValue(listItems);
        for (ChatListItem listItem : listItems) {
            conversationMap.put(listItem.getId(), listItem);
        }
    }


    public final void saveCache() {
        if (conversations == null) {
            conversations = new MutableLiveData();
            speechClient.setListener(new RtasrResultObserver(this, 0));
        }
        final List<ChatListItem> list = (List<ChatListItem>) conversations.getValue();
        // An empty or missing list is not written, so the previously saved cache survives.
        if (list != null && !list.isEmpty()) {
            Prefs.getInstance().putString("conv_trans_cache", JsonUtil.toJson(list, new ChatListCacheType().getType()));
        }
    }

    public final void setPlaying(String id, boolean playing) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        final ChatListItem chatListItem = (ChatListItem) conversationMap.get(id);
        if (chatListItem == null) {
            return;
        }
        chatListItem.setPlaying(playing);
        // Posts a fresh ArrayList, so observers receive a new list instance rather than the map's
        // live view.
        conversations.postValue(new ArrayList<>(conversationMap.values()));
    }

}
