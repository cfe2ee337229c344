package app.adapter;

import android.view.View;

import com.selviro.ai.data.ChatListItem;

/**
 * The position field picks the action: 0 and 2 pass the item to onItemClick, while 1 and any other
 * value call onStop.
 */
public final class ChatItemClickListener2 implements View.OnClickListener {

    public final int position;
    public final MultiTypeAdapter2 state;
    public final ChatListItem item;

    public ChatItemClickListener2(MultiTypeAdapter2 state, ChatListItem item, int position) {
        this.position = position;
        this.state = state;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (position) {
            case 0: {
                // The listener is read from state.listener at click time, so one set later still gets
                // clicks; when it is null the click is dropped.
                ChatItemListener listener = (ChatItemListener) state.listener;
                if (listener != null) listener.onItemClick(item);
            }
            break;
            case 1: {
                ChatItemListener listener = (ChatItemListener) state.listener;
                if (listener != null) listener.onStop();
            }
            break;
            case 2: {
                ChatItemListener listener = (ChatItemListener) state.listener;
                if (listener != null) listener.onItemClick(item);
            }
            break;
            default: {
                ChatItemListener listener = (ChatItemListener) state.listener;
                if (listener != null) listener.onStop();
            }
        }
    }
}
