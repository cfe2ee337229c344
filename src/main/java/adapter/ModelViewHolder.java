package adapter;

import androidx.recyclerview.widget.RecyclerView;

public final class ModelViewHolder extends RecyclerView.ViewHolder {

    public final calltrans.CallTransDao model;

    /**
     * The passed model supplies the root view, and the holder keeps it for binds.
     */
    public ModelViewHolder(calltrans.CallTransDao model) {
        super(model.getRoot());
        this.model = model;
    }

}
