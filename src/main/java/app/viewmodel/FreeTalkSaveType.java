/*
 * Gson type token that keeps the generic List of ChatListItem type for writing the free-talk
 * cache.
 */
package app.viewmodel;

import com.google.gson.reflect.TypeToken;
import com.selviro.ai.data.ChatListItem;

import java.util.List;

class FreeTalkSaveType extends TypeToken<List<ChatListItem>> {
}
