/*
 * Keeps the EqItemBinding with the holder so each bind reaches the row's views without lookups.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.EqItemBinding;

public final class EqViewHolder extends RecyclerView.ViewHolder {
    public final EqItemBinding binding;

    public EqViewHolder(EqItemBinding eqItemBinding) {
        super(eqItemBinding.getRoot());
        this.binding = eqItemBinding;
    }
}
