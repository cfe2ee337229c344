/*
 * Wraps a row binding as a RecyclerView holder whose item view is the binding's root, keeping the
 * binding for later binds.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

public final class ChatBindingViewHolder extends RecyclerView.ViewHolder {
    public final app.ui.AudioPlayer binding;

    public ChatBindingViewHolder(app.ui.AudioPlayer binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
