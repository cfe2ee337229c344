/*
 * Shows an AI chat as a list with two row kinds chosen by each item's role. Role 1 rows get a
 * layout with text, a play icon and a Lottie animation, and every other role gets an AudioPlayer
 * layout with text only. Updates come through ListAdapter with a MultiItemDiffCallback, and each
 * time the list size changes the adapter rebuilds a map from item sid to position. Taps on the
 * play controls go through ChatListClickListener to the presenter, which must be set from outside
 * before they have any effect.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.o3_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.selviro.ai.data.AIChatListItem;
import com.velbevan.audio.R;

import java.util.HashMap;
import java.util.List;

import app.audio.FeatureLog;
import app.callback.AIChatConfirmListener;
import app.ui.AudioPlayer;
import app.core3.LogUtil2;
import views.ViewFinder;

public final class ChatListAdapter extends ListAdapter {
    /**
     * Receives play and stop requests from ChatListClickListener; while it is null, taps on the
     * play controls do nothing.
     */
    public AIChatConfirmListener presenter;
    /**
     * Maps each item's sid to its position in the current list; it is filled only in
     * onCurrentListChanged.
     */
    public final HashMap sidIndexMap = new HashMap();

    public ChatListAdapter() {
        super(new MultiItemDiffCallback(2));
    }

    // Rebuilds the sid-to-position index when the list size changes
    @Override
    public final void onCurrentListChanged(List previousList, List currentList) {
        int previousSize;
        if (previousList == null) {
            previousSize = 0;
        } else {
            previousSize = previousList.size();
        }
        int currentSize = currentList == null ? 0 : currentList.size();
        FeatureLog.logDebug("n", "onCurrentListChanged ----->previousSize:" + previousSize + "currentSize:" + currentSize);
        // The map is rebuilt only when the count differs. Going from 3 to 4 items clears it and
        // stores the four sids at 0, 1, 2 and 3, while replacing 3 items with 3 others keeps the
        // old entries. If two items share a sid, the later position wins.
        if (previousSize != currentSize) {
            HashMap hashMap = this.sidIndexMap;
            hashMap.clear();
            if (currentList != null && !currentList.isEmpty()) {
                for (int i = 0; i < currentList.size(); i++) {
                    hashMap.put(((AIChatListItem) currentList.get(i)).getSid(), i);
                }
            }
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Role 1 maps to view type 2 and every other role to 1; onCreateViewHolder and
        // onBindViewHolder both test for 2 by the same rule.
        int role = ((AIChatListItem) getItem(position)).getRole();
        if (role != 1) {
            return 1;
        }
        return 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        AIChatListItem item = (AIChatListItem) getItem(position);
        if (viewType != 2) {
            ChatAssistantHolder assistantHolder = (ChatAssistantHolder) holder;
            String msg = item.getMsg();
            ((TextView) assistantHolder.binding.fourth).setText(msg);
        } else {
            // The play icon and the animation are shown in turn: a playing item shows the
            // animation and hides the icon, and an idle one does the reverse. Both use INVISIBLE,
            // so each keeps its layout space.
            ChatUserHolder userHolder = (ChatUserHolder) holder;
            String msg = item.getMsg();
            ((TextView) userHolder.binding.h).setText(msg);
            ((LottieAnimationView) userHolder.binding.e).setVisibility(item.isPlaying() ? View.VISIBLE : View.INVISIBLE);
            ((ImageView) userHolder.binding.d).setVisibility(item.isPlaying() ? View.INVISIBLE : View.VISIBLE);
            ((ImageView) userHolder.binding.d).setOnClickListener(new ChatListClickListener(this, item, 0));
            ((LottieAnimationView) userHolder.binding.e).setOnClickListener(new ChatListClickListener(this, item, 1));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 2) {
            AudioPlayer binding = AudioPlayer.inflate(LayoutInflater.from(parent.getContext()), parent);
            return new ChatAssistantHolder(binding);
        }

        // Each required child is looked up in order, and id holds the one being checked, so the
        // NullPointerException below names the first missing view.
        View view = LogUtil2.inflate(parent, R.layout.item_ai_chat_b, parent, false);
        int id = R.id.fl_play;
        FrameLayout flPlay = (FrameLayout) ViewFinder.findChildViewById(view, id);
        if (flPlay != null) {
            id = R.id.iv_play;
            ImageView ivPlay = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivPlay != null) {
                id = R.id.iv_playing;
                LottieAnimationView ivPlaying = (LottieAnimationView) ViewFinder.findChildViewById(view, id);
                if (ivPlaying != null) {
                    id = R.id.iv_role;
                    ImageView ivRole = (ImageView) ViewFinder.findChildViewById(view, id);
                    if (ivRole != null) {
                        id = R.id.linearLayout;
                        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
                        if (linearLayout != null) {
                            id = R.id.tv_src;
                            TextView tvSrc = (TextView) ViewFinder.findChildViewById(view, id);
                            if (tvSrc != null) {
                                o3_2 binding = new o3_2((ConstraintLayout) view, flPlay, ivPlay, ivPlaying, ivRole, linearLayout, tvSrc);
                                return new ChatUserHolder(binding);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
