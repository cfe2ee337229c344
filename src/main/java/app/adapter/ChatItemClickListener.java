/*
 * Click handler created with an adapter, a chat item and an action number. A click casts the
 * adapter's listener to VoiceTranslationCallback and then, depending on the action, either posts
 * the item to it or stops speech playback. Nothing happens while the listener is null.
 */
package app.adapter;

import android.view.View;

import com.selviro.ai.data.ChatListItem;

import app.callback.VoiceTranslationCallback;
import app.core.TtsManagerHolder;

public final class ChatItemClickListener implements View.OnClickListener {
    public final int action;
    public final ChatListItem item;
    public final MultiTypeAdapter2 owner;

    public ChatItemClickListener(MultiTypeAdapter2 multiTypeAdapter2, ChatListItem chatListItem, int i) {
        this.action = i;
        this.owner = multiTypeAdapter2;
        this.item = chatListItem;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        ChatListItem chatListItem = this.item;
        MultiTypeAdapter2 multiTypeAdapter2 = this.owner;
        // Actions 0 and 2 hand the stored item to postChatItem; action 1 and any other value stop
        // the shared TtsManagerHolder.manager with a null argument.
        switch (i) {
            case 0:
                // The cast runs on every click, so a listener of another type throws
                // ClassCastException here instead of being skipped.
                VoiceTranslationCallback voiceTranslationCallback = (VoiceTranslationCallback) multiTypeAdapter2.listener;
                if (voiceTranslationCallback != null) {
                    voiceTranslationCallback.postChatItem(chatListItem);
                    return;
                }
                return;
            case 1:
                // The listener is only checked for null here; the stop request goes to the shared
                // manager, not to the listener.
                if (((VoiceTranslationCallback) multiTypeAdapter2.listener) != null) {
                    TtsManagerHolder.manager.stop(null);
                    return;
                }
                return;
            case 2:
                VoiceTranslationCallback voiceTranslationCallback2 = (VoiceTranslationCallback) multiTypeAdapter2.listener;
                if (voiceTranslationCallback2 != null) {
                    voiceTranslationCallback2.postChatItem(chatListItem);
                    return;
                }
                return;
            default:
                if (((VoiceTranslationCallback) multiTypeAdapter2.listener) != null) {
                    TtsManagerHolder.manager.stop(null);
                    return;
                }
                return;
        }
    }
}
