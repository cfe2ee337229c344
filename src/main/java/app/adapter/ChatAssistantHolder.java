/*
 * Row holder keeping an AudioPlayer binding; ChatListAdapter uses it for rows whose role is not 1.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.AudioPlayer;

public final class ChatAssistantHolder extends RecyclerView.ViewHolder {
    public final AudioPlayer binding;

    public ChatAssistantHolder(AudioPlayer binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
