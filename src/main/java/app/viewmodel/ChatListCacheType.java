/*
 * Captures List<ChatListItem> as a generic type for Gson serialization.
 */
package app.viewmodel;

import com.selviro.ai.data.ChatListItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ChatListCacheType extends TypeToken<List<ChatListItem>> { }
