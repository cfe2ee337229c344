/*
 * Stores a binding and passes the view from binding.b() to the base class as the row's item view.
 */
package app.adapter;

import androidx.appcompat.widget.o3_2;
import androidx.recyclerview.widget.RecyclerView;

public final class ChatUserHolderAlt extends RecyclerView.ViewHolder {
    public final o3_2 binding;

    public ChatUserHolderAlt(o3_2 binding) {
        super(binding.b());
        this.binding = binding;
    }
}
