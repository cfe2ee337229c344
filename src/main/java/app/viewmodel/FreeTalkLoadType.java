package app.viewmodel;

import com.selviro.ai.data.ChatListItem;

import java.util.List;

/**
 * Type token used to read the free-talk list back from its JSON cache.
 */
class FreeTalkLoadType extends g9.a_2<List<ChatListItem>> {
}
