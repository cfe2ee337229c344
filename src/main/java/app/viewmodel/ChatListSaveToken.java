package app.viewmodel;

import com.selviro.ai.data.ChatListItem;

import java.util.List;

import g9.a_2;

/**
 * Gson type token for serializing a List of ChatListItem.
 */
class ChatListSaveToken extends a_2<List<ChatListItem>> {
}
