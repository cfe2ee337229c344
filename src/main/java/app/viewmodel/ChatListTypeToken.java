/*
 * Supplies the List<ChatListItem> type that saveRecord and fetchRecordInfo use for JSON.
 */
package app.viewmodel;

import com.selviro.ai.data.ChatListItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ChatListTypeToken extends TypeToken<List<ChatListItem>> { }
