/*
 * Lists AI chat messages as plain text rows that all use ChatTextHolder, and the item's role picks
 * only the text colour, which is fixed when the row is created. Role 1 (view type 2) uses
 * ai_primary_color and any other role uses ai_text_color; binding only sets the message text.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.ai.data.AIChatListItem;
import com.velbevan.audio.R;

import databinding.ItemChatTextBinding;

public final class ChatTextAdapter extends ListAdapter {
    public ChatTextAdapter() {
        super(new MultiItemDiffCallback(15));
    }

    @Override
    public final int getItemViewType(int i) {
        // Role 1 gives view type 2 and anything else gives 1; RecyclerView recycles rows per view
        // type, so a reused row keeps the colour set for its type.
        int role = ((AIChatListItem) getItem(i)).getRole();
        if (role != 1) {
            return 1;
        }
        return 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        getItemViewType(i);
        AIChatListItem aIChatListItem = (AIChatListItem) getItem(i);
        ((TextView) ((ChatTextHolder) holder).binding.tvMsg).setText(aIChatListItem.getMsg());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i != 2) {
            ItemChatTextBinding binding = ItemChatTextBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
            ((TextView) binding.tvMsg).setTextColor(viewGroup.getContext().getColor(R.color.ai_text_color));
            return new ChatTextHolder(binding);
        }
        ItemChatTextBinding binding = ItemChatTextBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
        ((TextView) binding.tvMsg).setTextColor(viewGroup.getContext().getColor(R.color.ai_primary_color));
        return new ChatTextHolder(binding);
    }
}
