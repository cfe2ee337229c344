/*
 * Gson type token that carries the generic type List of AIChatListItem for parsing.
 */
package app.speech;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class ChatListTypeToken2 extends TypeToken<List<AIChatListItem>> { }
