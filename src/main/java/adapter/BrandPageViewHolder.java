/*
 * Keeps the o3_2 binding built by BrandPageAdapter, so each bind reaches the row's views without
 * further lookups.
 */
package adapter;

import androidx.appcompat.widget.o3_2;
import androidx.recyclerview.widget.RecyclerView;

public final class BrandPageViewHolder extends RecyclerView.ViewHolder {
    public final o3_2 binding;

    public BrandPageViewHolder(o3_2 binding) {
        super(binding.a());
        this.binding = binding;
    }
}
