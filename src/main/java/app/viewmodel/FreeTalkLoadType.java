/*
 * Gson type token that keeps the generic List of ChatListItem type for reading the free-talk
 * cache.
 */
package app.viewmodel;

import com.google.gson.reflect.TypeToken;
import com.selviro.ai.data.ChatListItem;

import java.util.List;

class FreeTalkLoadType extends TypeToken<List<ChatListItem>> {
}
