/*
 * Holds a row binding for RecyclerView, passing the binding's root up as the item view and keeping
 * the binding.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

public final class DeviceBindingViewHolder extends RecyclerView.ViewHolder {
    public final app.ui.AudioPlayer binding;

    public DeviceBindingViewHolder(app.ui.AudioPlayer binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
