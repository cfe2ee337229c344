package adapter;

import androidx.recyclerview.widget.h2_2;

import viewbinding.EqItemBinding;

/**
 * Keeps the EQ item binding; its root becomes the item view.
 */
public final class EqViewHolder extends h2_2 {
    public final EqItemBinding binding;

    public EqViewHolder(EqItemBinding eqItemBinding) {
        super(eqItemBinding.getRoot());
        this.binding = eqItemBinding;
    }
}
