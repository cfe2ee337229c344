/*
 * Carries the generic type List<ChatListItem> so Gson can read the cached translation list.
 */
package app.viewmodel;

import com.selviro.ai.data.ChatListItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class ChatListLoadToken extends TypeToken<List<ChatListItem>> {
}
