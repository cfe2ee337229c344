/*
 * Keeps an EqItemBinding and passes its getRoot() view to RecyclerView, so binds reach views
 * without lookups.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.EqItemBinding;

public final class HeaderBindingViewHolder extends RecyclerView.ViewHolder {
    public final EqItemBinding binding;

    public HeaderBindingViewHolder(EqItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
