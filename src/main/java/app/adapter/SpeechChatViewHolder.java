package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Second-speaker row holder of the conversation-translation list (MultiTypeAdapter2 form 5, view
 * type 2); the item view is the binding's g() root.
 */
public final class SpeechChatViewHolder extends RecyclerView.ViewHolder {
    public final android.support.v4.media.n_2 binding;

    public SpeechChatViewHolder(android.support.v4.media.n_2 binding) {
        super(binding.g());
        // The binding is kept so the adapter can fill the row's child views when it binds this
        // holder.
        this.binding = binding;
    }
}
