/*
 * Gson type token that keeps the generic List of ChatListItem type for reading the conversation
 * cache.
 */
package app.viewmodel;

import com.google.gson.reflect.TypeToken;
import com.selviro.ai.data.ChatListItem;

import java.util.List;

class ConvListType extends TypeToken<List<ChatListItem>> {
}
