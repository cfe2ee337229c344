/*
 * Click handler tied to one MultiTypeAdapter2 and an action number. On each click it reads the
 * adapter's listener field as it is at that moment and passes it to LogUtil2.handleCallback.
 */
package app.adapter;

import android.view.View;

import com.selviro.ai.data.ChatListItem;

import app.core3.LogUtil2;

public final class ChatActionClickListener implements View.OnClickListener {
    public final int action;
    public final MultiTypeAdapter2 adapter;

    public ChatActionClickListener(MultiTypeAdapter2 multiTypeAdapter2, ChatListItem chatListItem, int i) {
        this.action = i;
        this.adapter = multiTypeAdapter2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        MultiTypeAdapter2 multiTypeAdapter2 = this.adapter;
        // Every action value, 0 to 2 and any other number alike, ends in the same call, so the
        // stored action does not change what a click does.
        switch (i) {
            case 0:
                LogUtil2.handleCallback(multiTypeAdapter2.listener);
                break;
            case 1:
                LogUtil2.handleCallback(multiTypeAdapter2.listener);
                break;
            case 2:
                LogUtil2.handleCallback(multiTypeAdapter2.listener);
                break;
            default:
                LogUtil2.handleCallback(multiTypeAdapter2.listener);
                break;
        }
    }
}
