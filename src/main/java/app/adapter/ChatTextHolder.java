package app.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemChatTextBinding;

/**
 * Row holder for plain chat text; the binding's root is a ConstraintLayout.
 */
public final class ChatTextHolder extends RecyclerView.ViewHolder {
    public final ItemChatTextBinding binding;

    public ChatTextHolder(ItemChatTextBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
