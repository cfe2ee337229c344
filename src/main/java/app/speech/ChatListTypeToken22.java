package app.speech;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

/**
 * Type token for a list of chat items.
 */
class ChatListTypeToken22 extends com.google.gson.reflect.TypeToken<List<AIChatListItem>> {
    /**
     * This type token supplies the generic list type used for JSON conversion.
     */
    ChatListTypeToken22() {
    }
}
