/*
 * Holds a DeviceItemBinding beside the holder so RecyclerView recycles the binding's root view
 * together with the binding.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

import binding.DeviceItemBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final DeviceItemBinding binding;

    public BindingViewHolder(DeviceItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
