/*
 * Keeps a binding and passes the view from binding.g() to RecyclerView.ViewHolder as the row's
 * item view.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

public final class ChatAssistantHolderC extends RecyclerView.ViewHolder {
    public final android.support.v4.media.n_2 binding;

    public ChatAssistantHolderC(android.support.v4.media.n_2 binding) {
        super(binding.g());
        this.binding = binding;
    }
}
