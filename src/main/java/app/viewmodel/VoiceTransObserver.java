/*
 * Recognizer callback for VoiceTransViewModel. Kind 0 merges a streamed RTASRData result into
 * itemMap by sentence id, appending source and translation chunks, and reposts a copy of the list.
 * When AppConfig.config.autoPlayTrans is on, it can also speak the translation. Every other kind
 * treats the value as a Double level for levelData.
 */
package app.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.constant.Role;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.RTASRData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.core.AppConfig;
import app.core.TtsManager;
import app.core.TtsManagerHolder;
import app.util.StringUtils;
import app.speech.ValueCallback2;

public final class VoiceTransObserver implements ValueCallback2 {
    public final int kind;
    public final VoiceTransViewModel viewModel;

    public VoiceTransObserver(VoiceTransViewModel vm, int type) {
        this.kind = type;
        this.viewModel = vm;
    }

    @Override
    public void onResult(Object obj) {
        switch (kind) {
            case 0: {
                RTASRData rtasrData = (RTASRData) obj;
                viewModel.getClass();
                final String sid = rtasrData.getSid();
                final String dataStr = rtasrData.getData();
                final String srcLang = rtasrData.getSrcLang();
                final String transStr = rtasrData.getTransData();
                final String transLang = rtasrData.getTransLang();
                final Role role = Role.valueOf(rtasrData.getTag());
                final int dataState = rtasrData.getDataState();
                final int transState = rtasrData.getTranState();
                // Results without an id or role are dropped, as are updates with no text unless
                // dataState is 3, which still has to mark the current id.
                if (TextUtils.isEmpty(sid) || role == null ||
                        (TextUtils.isEmpty(dataStr) && TextUtils.isEmpty(transStr) && dataState != 3)) {
                    return;
                }
                LinkedHashMap<String, ChatListItem> itemMap = viewModel.itemMap;
                // State 2 adds a source chunk: an existing entry "Hel" plus "lo" becomes "Hello";
                // an unknown id starts a new entry with an empty translation.
                if (dataState == 2) {
                    ChatListItem item = itemMap.get(sid);
                    if (item != null) {
                        item.setSrc(item.getSrc() + dataStr);
                    } else {
                        item = new ChatListItem(sid, dataStr, srcLang, "", transLang,
                                role, System.currentTimeMillis());
                    }
                    itemMap.put(sid, item);
                    viewModel.transListData.postValue(new ArrayList<>(itemMap.values()));
                }
                // Translation chunks are appended the same way; only the first chunk of a new
                // entry goes through StringUtils.normalize.
                if (transState == 2) {
                    ChatListItem item = itemMap.get(sid);
                    if (item != null) {
                        item.setTrans(item.getTrans() + transStr);
                    } else {
                        item = new ChatListItem(sid, "", srcLang, StringUtils.normalize(transStr), transLang,
                                role, System.currentTimeMillis());
                    }
                    itemMap.put(sid, item);
                    viewModel.transListData.postValue(new ArrayList<>(itemMap.values()));
                }
                // State 3 makes this id current, so its later translation chunks can also trigger
                // playback below.
                if (dataState == 3) {
                    viewModel.currentId = sid;
                }
                // Playback is tried when the source is finished, or when a translation chunk
                // arrives for the current id, and only if auto play is enabled.
                if (((dataState == 3) || (transState == 2 && sid.equals(viewModel.currentId))) &&
                        AppConfig.config.autoPlayTrans &&
                        !TextUtils.isEmpty(sid)) {
                    ChatListItem chatItem = itemMap.get(sid);
                    if (chatItem != null) {
                        String msg = chatItem.getTrans();
                        // A blank translation is not spoken and registers no callback.
                        if (!StringUtils.isBlank(msg)) {
                            TtsManager mgr = TtsManagerHolder.manager;
                            // Each trigger registers a new ChatItemCallback for this item before
                            // asking the manager to speak.
                            mgr.addListener(new ChatItemCallback(viewModel, chatItem, 1));
                            mgr.speakIfIdle("VoiceTransViewModel", msg, chatItem.getTransLang());
                        }
                    }
                }
                break;
            }
            default: {
                final Double lastDb = (Double) obj;
                // The first level value creates levelData and also installs a kind-1 observer as
                // end listener; its values run this same default branch.
                if (viewModel.levelData == null) {
                    viewModel.levelData = new MutableLiveData();
                    viewModel.recognizer.setEndListener(new VoiceTransObserver(viewModel, 1));
                }
                viewModel.levelData.postValue(lastDb);
                break;
            }
        }
    }
}
