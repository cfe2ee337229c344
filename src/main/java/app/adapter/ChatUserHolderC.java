/*
 * Keeps a binding and uses binding.b() as the item view, with the same shape as the other holders
 * for this binding type.
 */
package app.adapter;

import androidx.appcompat.widget.o3_2;
import androidx.recyclerview.widget.RecyclerView;

public final class ChatUserHolderC extends RecyclerView.ViewHolder {
    public final o3_2 binding;

    public ChatUserHolderC(o3_2 binding) {
        super(binding.b());
        this.binding = binding;
    }
}
