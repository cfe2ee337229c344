/*
 * Holds a TwoViewBinding whose root becomes this holder's recycled item view.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

public final class ModelViewHolder extends RecyclerView.ViewHolder {

    public final bindings.TwoViewBinding model;

    public ModelViewHolder(bindings.TwoViewBinding model) {
        super(model.getRoot());
        this.model = model;
    }

}
