/*
 * Wraps an EqItemBinding for a play list row, using the binding's root as the item view and
 * keeping the binding for later binds.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.EqItemBinding;

public final class PlayListEditViewHolder extends RecyclerView.ViewHolder {
    public final EqItemBinding binding;

    public PlayListEditViewHolder(EqItemBinding binding) {
        super(binding.getRoot());

        this.binding=binding;
    }
}
