package app.speech;

import com.selviro.ai.data.AIChatListItem;

import app.json.GenericType;

import java.util.List;

/**
 * Type token for writing the chat history list to JSON.
 */
class AiChatListWriteType extends GenericType<List<AIChatListItem>> {
}
