package app.viewmodel;

import com.selviro.ai.data.ChatListItem;

import java.util.List;

/**
 * Type token used to read the cached conversation list JSON back into a list of ChatListItem.
 */
class ConvListType extends g9.a_2<List<ChatListItem>> {
}
