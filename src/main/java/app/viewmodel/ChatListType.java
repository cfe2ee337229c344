/*
 * Gson type token that keeps the List<ChatListItem> element type for JSON parsing.
 */
package app.viewmodel;

import com.google.gson.reflect.TypeToken;

import com.selviro.ai.data.ChatListItem;

import java.util.List;

class ChatListType extends TypeToken<List<ChatListItem>> {
    ChatListType() {
    }
}
