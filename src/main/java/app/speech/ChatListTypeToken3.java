/*
 * Captures the generic type List<AIChatListItem> so Gson can deserialize chat lists.
 */
package app.speech;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

class ChatListTypeToken3 extends com.google.gson.reflect.TypeToken<List<AIChatListItem>> {

}
