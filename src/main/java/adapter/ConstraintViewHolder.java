/*
 * Wraps a SingleViewBinding and uses its root as the item view; that root is cast to
 * ConstraintLayout, so a root of any other type throws ClassCastException.
 */
package adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import layouts.SingleViewBinding;

public final class ConstraintViewHolder extends RecyclerView.ViewHolder {
    public final SingleViewBinding binding;

    public ConstraintViewHolder(SingleViewBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
