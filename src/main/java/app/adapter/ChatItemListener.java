package app.adapter;

import com.selviro.ai.data.ChatListItem;

/**
 * Receives the row clicks of a chat list: a row to play, or a request to stop playback.
 */
public interface ChatItemListener {
    void onItemClick(ChatListItem item);

    /**
     * Called when the user asks to stop playback rather than pick a row.
     */
    void onStop();
}
