/*
 * Bridges text-to-speech playback events to the playing flag of one chat item. It targets a
 * ConversationViewModel in mode 0 and a VoiceTransViewModel otherwise. The id passed by the player
 * is ignored, and the item's own id is used.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import app.core.PlayListener;
import app.core.TtsManagerHolder;
import com.selviro.ai.data.ChatListItem;

public final class ChatItemCallback implements PlayListener {
    public final ViewModel viewModel;
    public final ChatListItem item;
    public final int mode;

    public ChatItemCallback(final ViewModel viewModel, final ChatListItem item, final int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public final void onPlayStart(String id) {
        // The cast follows the mode, so the mode must match the ViewModel type given to the
        // constructor.
        switch (mode) {
            case 0 -> ((ConversationViewModel) viewModel).setPlaying(item.getId(), true);
            default -> ((VoiceTransViewModel) viewModel).setPlaying(item.getId(), true);
        }
    }

    @Override
    public final void onPlayEnd(String id) {
        switch (mode) {
            case 0 -> {
                // Deregisters before clearing the flag, so this listener gets no further events
                // once playback ends.
                TtsManagerHolder.manager.removeListener(this);
                ((ConversationViewModel) viewModel).setPlaying(item.getId(), false);
            }
            default -> {
                TtsManagerHolder.manager.removeListener(this);
                ((VoiceTransViewModel) viewModel).setPlaying(item.getId(), false);
            }
        }
    }
}
