/*
 * Click handler bound to a ChatListAdapter, an AI chat item and an action number. A click reads
 * the adapter's presenter at that moment and, through its activity, either starts speech for the
 * item's sid or stops playback.
 */
package app.adapter;

import android.view.View;

import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.ui.AIChatActivity;

import app.callback.AIChatConfirmListener;

public final class ChatListClickListener implements View.OnClickListener {
    public final int action;
    public final AIChatListItem item;
    public final ChatListAdapter presenter;

    public ChatListClickListener(ChatListAdapter chatListAdapter, AIChatListItem aIChatListItem, int i) {
        this.action = i;
        this.presenter = chatListAdapter;
        this.item = aIChatListItem;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        AIChatListItem aIChatListItem = this.item;
        ChatListAdapter chatListAdapter = this.presenter;
        // 0: play button, otherwise the playing animation
        switch (i) {
            case 0:
                // Action 0 passes the item's sid to startPlayTts; a null presenter turns the click
                // into a no-op.
                AIChatConfirmListener aIChatConfirmListener = chatListAdapter.presenter;
                if (aIChatConfirmListener != null) {
                    String sid = aIChatListItem.getSid();
                    int cached = AIChatActivity.STATE_IDLE;
                    aIChatConfirmListener.activity.startPlayTts(sid);
                    return;
                }
                return;
            // Any action other than 0, including 1 from the animation view, stops playback through
            // the activity's viewModel with a null argument.
            default:
                AIChatConfirmListener aIChatConfirmListener2 = chatListAdapter.presenter;
                if (aIChatConfirmListener2 != null) {
                    aIChatConfirmListener2.activity.viewModel.stopPlayback(null);
                    return;
                }
                return;
        }
    }
}
