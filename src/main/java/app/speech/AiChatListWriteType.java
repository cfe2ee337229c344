package app.speech;

import com.selviro.ai.data.AIChatListItem;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Type token for writing the chat history list to JSON.
 */
class AiChatListWriteType extends TypeToken<List<AIChatListItem>> {
}
