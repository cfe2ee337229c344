/*
 * Row holder that ChatListAdapter creates for role 1 items; it stores the binding and uses
 * binding.b() as the item view.
 */
package app.adapter;

import androidx.appcompat.widget.o3_2;
import androidx.recyclerview.widget.RecyclerView;

public final class ChatUserHolder extends RecyclerView.ViewHolder {
    public final o3_2 binding;

    public ChatUserHolder(o3_2 binding) {
        super(binding.b());
        this.binding = binding;
    }
}
