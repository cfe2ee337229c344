/*
 * Carries the generic type List<ChatListItem> so Gson can write the translation list cache.
 */
package app.viewmodel;

import com.selviro.ai.data.ChatListItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class ChatListSaveToken extends TypeToken<List<ChatListItem>> {
}
