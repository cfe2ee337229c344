package app.speech;

import com.google.gson.reflect.TypeToken;
import com.selviro.ai.data.AIChatListItem;

import java.util.List;

/**
 * AI问答列表数据Type类型
 */
class ChatListTypeToken extends TypeToken<List<AIChatListItem>> {
}
