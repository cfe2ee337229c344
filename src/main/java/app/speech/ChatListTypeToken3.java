package app.speech;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

/**
 * Captures the generic List type for JSON parsing, which erasure would drop.
 */
class ChatListTypeToken3 extends g9.a_2<List<AIChatListItem>> {

}
