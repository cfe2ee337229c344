package app.adapter;

import android.view.View;

import com.selviro.ai.data.AIChatListItem;

import app.callback.AIDrawChatHandler;

/**
 * Click handler of the AI drawing rows (MultiTypeAdapter2 form 0): 0 the assistant row, 1 the
 * user row. Both open the row's drawn image through the screen's handler, which itself opens only
 * image items with a file.
 */
public final class AIChatClickListener implements View.OnClickListener {
    public final int action;
    public final AIChatListItem item;
    public final MultiTypeAdapter2 adapter;

    public AIChatClickListener(MultiTypeAdapter2 adapter, AIChatListItem item, int i) {
        this.action = i;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        int i = this.action;
        AIChatListItem item = this.item;
        MultiTypeAdapter2 adapter = this.adapter;
        // Actions 0 and 1 run the same code, and any other action value is handled as 1.
        switch (i) {
            // Both do nothing while the adapter has no handler.
            case 0: {
                // listener is cast on every click, so it must be an AIDrawChatHandler or null.
                AIDrawChatHandler handler = (AIDrawChatHandler) adapter.listener;
                if (handler != null) {
                    handler.openImage(item);
                }
                break;
            }
            case 1:
            default: {
                AIDrawChatHandler handler = (AIDrawChatHandler) adapter.listener;
                if (handler != null) {
                    handler.openImage(item);
                }
                break;
            }
        }
    }
}
