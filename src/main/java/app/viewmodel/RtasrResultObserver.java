/*
 * Turns real-time speech-recognition results into chat items on a ConversationViewModel. Kind 0
 * merges each RTASRData fragment into conversationMap by sid, appending source text and
 * translation separately, and republishes the whole list. On a final fragment it may speak the
 * translation through the shared TtsManager. Other kinds post a Double playback value to
 * playingLive.
 */
package app.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.RTASRData;
import app.util.StringUtils;
import app.core.AppConfig;
import app.core.TtsManager;
import app.core.TtsManagerHolder;
import app.speech.ValueCallback2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class RtasrResultObserver implements ValueCallback2 {
    public final int kind;
    public final ConversationViewModel viewModel;

    public RtasrResultObserver(ConversationViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public void onResult(Object data) {
        switch (this.kind) {
            case 0: {
                RTASRData rtasrData = (RTASRData) data;

                String sid = rtasrData.getSid();
                String dataState = rtasrData.getData();
                String srcLang = rtasrData.getSrcLang();
                String transData = rtasrData.getTransData();
                String transLang = rtasrData.getTransLang();
                Role role = Role.valueOf(rtasrData.getTag());
                int dataState2 = rtasrData.getDataState();
                int transState = rtasrData.getTranState();
                // Fragments with an empty sid are dropped. So are fragments with neither source
                // text nor translation, unless dataState2 is 3, which lets an empty end marker
                // still reach the speech step.
                if (TextUtils.isEmpty(sid) || role == null ||
                        (TextUtils.isEmpty(dataState) && TextUtils.isEmpty(transData) && dataState2 != 3)) {
                    return;
                }

                LinkedHashMap conversationMap = this.viewModel.conversationMap;
                // Source state 2 appends dataState to the item's source text; for example,
                // fragments "Hel" then "lo" for the same sid give "Hello". A sid seen for the
                // first time creates an item with an empty translation.
                if (dataState2 == 2) {
                    ChatListItem chatListItem = (ChatListItem) conversationMap.get(sid);
                    if (chatListItem != null) {
                        chatListItem.setSrc(chatListItem.getSrc() + dataState);
                    } else {
                        chatListItem = new ChatListItem(sid, dataState, srcLang, "", transLang, role, System.currentTimeMillis());
                    }
                    conversationMap.put(sid, chatListItem);
                    // A new ArrayList copy is posted each time, so observers get a snapshot rather
                    // than the map's live values view.
                    this.viewModel.conversations.postValue(new ArrayList(conversationMap.values()));
                }
                // Translation is handled independently of the source text, so one fragment can
                // update both. A new item created here starts with empty source text.
                if (transState == 2) {
                    ChatListItem chatListItem2 = (ChatListItem) conversationMap.get(sid);
                    if (chatListItem2 != null) {
                        chatListItem2.setTrans(chatListItem2.getTrans() + transData);
                    } else {
                        String emptyIfNull = StringUtils.emptyIfNull(transData);
                        chatListItem2 = new ChatListItem(sid, "", srcLang, emptyIfNull, transLang, role, System.currentTimeMillis());
                    }
                    conversationMap.put(sid, chatListItem2);
                    this.viewModel.conversations.postValue(new ArrayList(conversationMap.values()));
                }
                // Speaks only when the translateFinal setting is on and the item already has a
                // translation. A ChatItemCallback listener is added before speakIfIdle is called.
                if (dataState2 == 3 && AppConfig.config.translateFinal) {
                    ChatListItem chatListItem3 = TextUtils.isEmpty(sid) ? null : (ChatListItem) conversationMap.get(sid);
                    if (chatListItem3 != null) {
                        String trans = chatListItem3.getTrans();
                        if (!StringUtils.isEmpty(trans)) {
                            TtsManager ttsManager = TtsManagerHolder.manager;
                            ttsManager.addListener(new ChatItemCallback(this.viewModel, chatListItem3, 0));
                            ttsManager.speakIfIdle("ConvTransViewModel", trans, chatListItem3.getTransLang());
                        }
                    }
                }
                return;
            }
            default: {
                Double d = (Double) data;
                if (this.viewModel.playingLive == null) {
                    this.viewModel.playingLive = new MutableLiveData();
                    // The end listener is registered once, when playingLive is first created, as a
                    // kind-1 observer that posts later values into this branch.
                    this.viewModel.speechClient.setEndListener(new RtasrResultObserver(this.viewModel, 1));
                }

                this.viewModel.playingLive.postValue(d);
                return;
            }
        }
    }
}
