/*
 * Captures the generic type List<AIChatListItem> so Gson can read or write such lists.
 */
package app.speech;

import com.selviro.ai.data.AIChatListItem;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ChatListTypeToken5 extends TypeToken<List<AIChatListItem>> {

    ChatListTypeToken5() {
    }

}
