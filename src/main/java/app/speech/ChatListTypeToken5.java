package app.speech;

import com.selviro.ai.data.AIChatListItem;

import app.json.TypeHolder;

import java.util.List;

/**
 * Carries the generic type List<AIChatListItem> for JSON conversion of the item list.
 */
class ChatListTypeToken5 extends TypeHolder<List<AIChatListItem>> {

    ChatListTypeToken5() {
    }

}
