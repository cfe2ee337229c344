package app.speech;

import com.selviro.ai.data.AIChatListItem;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Type token for reading the stored chat history list from JSON.
 */
class AiChatListReadType extends TypeToken<List<AIChatListItem>> {
}
