package adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import prefs.Prefs;

/**
 * Holds a Prefs binding; its root must be a ConstraintLayout or the cast fails.
 */
public final class ConstraintViewHolder extends RecyclerView.ViewHolder {
    public final Prefs binding;

    public ConstraintViewHolder(Prefs binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
