package app.speech;

import com.selviro.ai.data.AIChatListItem;

import app.json.GenericType;

import java.util.List;

/**
 * Type token for reading the stored chat history list from JSON.
 */
class AiChatListReadType extends GenericType<List<AIChatListItem>> {
}
