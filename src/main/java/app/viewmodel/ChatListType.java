package app.viewmodel;

import app.json.JsonType;

import com.selviro.ai.data.ChatListItem;

import java.util.List;

/**
 * Anonymous subclass that captures the generic type for a chat item list.
 */
class ChatListType extends JsonType<List<ChatListItem>> {
    ChatListType() {
    }
}
