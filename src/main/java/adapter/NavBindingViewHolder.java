/*
 * Keeps a NavItemBinding and passes its getRoot() view to RecyclerView, so binds reach views
 * without lookups.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

import nav.NavItemBinding;

public final class NavBindingViewHolder extends RecyclerView.ViewHolder {
    public final NavItemBinding binding;

    public NavBindingViewHolder(NavItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
