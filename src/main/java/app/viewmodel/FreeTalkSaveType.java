package app.viewmodel;

import com.selviro.ai.data.ChatListItem;

import java.util.List;

/**
 * Type token used to write the free-talk list to its JSON cache.
 */
class FreeTalkSaveType extends g9.a_2<List<ChatListItem>> {
}
