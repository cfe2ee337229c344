/*
 * Row holder keeping a binding whose b() result is handed to RecyclerView.ViewHolder as the item
 * view.
 */
package app.adapter;

import androidx.appcompat.widget.o3_2;
import androidx.recyclerview.widget.RecyclerView;

public final class ChatUserHolderB extends RecyclerView.ViewHolder {
    public final o3_2 binding;

    public ChatUserHolderB(o3_2 binding) {
        super(binding.b());
        this.binding = binding;
    }
}
