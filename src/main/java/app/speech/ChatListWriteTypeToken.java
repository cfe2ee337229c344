package app.speech;

import com.google.gson.reflect.TypeToken;
import com.selviro.ai.data.AIChatListItem;

import java.util.List;

/**
 * AI问答缓存数据Type类型
 */
class ChatListWriteTypeToken extends TypeToken<List<AIChatListItem>> {
}
