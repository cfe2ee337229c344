/*
 * Captures List<AIChatListItem> as a Gson type; DrawModel.saveCache serializes with it.
 */
package app.speech;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class ChatListTypeToken6 extends TypeToken<List<AIChatListItem>> {
}
