/*
 * Reacts to the chat screen's LiveData, one observer per kind. Chat-list updates go to the adapter
 * and schedule the activity's speechListener. Broadcast text is spoken only while the
 * autoBroadcast setting is on. A changed play state redraws the matching row. Any other kind
 * treats the value as speech-recognition output: it fills the input box and, on a final result,
 * stops recognition and sends the text.
 */
package app.callback;

import android.text.TextUtils;

import app.adapter.ChatListAdapter;
import androidx.lifecycle.Observer;
import databinding.AiChatBinding;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.ASRData;
import com.selviro.ai.ui.AIChatActivity;
import app.audio.FeatureLog;
import app.core.AppConfig;

import java.util.List;

/**
 * AIChatActivity 内 LiveData 的复用观察者，按 {@link #kind} 选择不同分支。
 */
public final class ChatLiveDataObserver implements Observer {

    /** 聊天消息列表刷新。 */
    public static final int KIND_CHAT_LIST = 0;
    /** 待自动播报的文本。 */
    public static final int KIND_BROADCAST_TEXT = 1;
    /** 单条消息播放状态更新。 */
    public static final int KIND_SID_CHANGE = 2;

    public final AIChatActivity activity;
    public final int kind;

    public ChatLiveDataObserver(AIChatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        AIChatActivity act = this.activity;
        switch (kind) {
            case KIND_CHAT_LIST: {
                // 更新 adapter，并延迟 100ms 执行 speechListener
                List list = (List) value;
                act.adapter.submitList(list);
                // speechListener runs 100 ms later on the activity's handler, after the new list
                // has been handed to the adapter.
                act.handler.postDelayed(act.speechListener, 100);
                return;
            }
            case KIND_BROADCAST_TEXT: {
                // 开启自动播报时播报该文本
                String type = (String) value;
                int stateIdle = AIChatActivity.STATE_IDLE;
                // The setting is read on every update, so toggling it takes effect from the next
                // text.
                if (AppConfig.settings.autoBroadcast) {
                    act.startPlayTts(type);
                }
                return;
            }
            case KIND_SID_CHANGE: {
                // 单条消息播放状态变化，刷新对应条目
                AIChatListItem data = (AIChatListItem) value;
                ChatListAdapter chatAdapter = act.adapter;
                String sid;
                if (data == null) {
                    sid = null;
                } else {
                    sid = data.getSid();
                }
                // A null item or an empty sid leaves the list untouched.
                if (!TextUtils.isEmpty(sid)) {
                    List items = chatAdapter.getCurrentList();
                    if (items != null && !items.isEmpty()) {
                        Integer position = (Integer) chatAdapter.sidIndexMap.get(sid);
                        // The sid index map is tried first, and a missing or out-of-range entry
                        // falls back to a linear scan. Example: with 3 items and a stored index of
                        // 5, the range check fails, the scan finds the sid at 1, and row 1 is
                        // redrawn. If the scan finds nothing, position stays 5 and the check below
                        // skips the redraw.
                        if (position == null || position.intValue() < 0 || position.intValue() >= items.size()) {
                            FeatureLog.logDebug("n",
                                    "updateItemPlayState ----->\u54c8\u5e0c\u8868\u6ca1\u6709\u627e\u5230\uff0c\u964d\u7ea7\u4f7f\u7528\u7ebf\u6027\u67e5\u627e");
                            for (int i = 0; i < items.size(); i++) {
                                if (TextUtils.equals(((AIChatListItem) items.get(i)).getSid(), sid)) {
                                    position = i;
                                    break;
                                }
                            }
                        }
                        if (position != null && position.intValue() >= 0 && position.intValue() < items.size()) {
                            chatAdapter.notifyItemChanged(position.intValue());
                        }
                    }
                }
                return;
            }
            default: {
                // ASR 回传中间文本；最终结果则停止录音并发送消息
                ASRData data = (ASRData) value;
                int stateIdle = AIChatActivity.STATE_IDLE;
                ((AiChatBinding) act.presenter).etInput.setText(data.getText());
                // State 2 is the only value that ends recognition. The input UI is reset and the
                // engine stopped before the final text is sent as a message.
                if (data.getState() == 2) {
                    act.stopAsrUi();
                    act.viewModel.stopEngine();
                    act.sendMessage(data.getText());
                }
            }
        }
    }
}
