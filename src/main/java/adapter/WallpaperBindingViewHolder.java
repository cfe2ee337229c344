/*
 * Keeps an ItemDeviceBinding and uses its root field as the item view, so bind code reaches the
 * row's views directly.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

import bindings.ItemDeviceBinding;

public final class WallpaperBindingViewHolder extends RecyclerView.ViewHolder {
    public final ItemDeviceBinding binding;

    public WallpaperBindingViewHolder(ItemDeviceBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
