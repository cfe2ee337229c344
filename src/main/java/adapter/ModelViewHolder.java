package adapter;

import androidx.recyclerview.widget.h2_2;

public final class ModelViewHolder extends h2_2 {

    public final calltrans.CallTransDao model;

    /**
     * The passed model supplies the root view, and the holder keeps it for binds.
     */
    public ModelViewHolder(calltrans.CallTransDao model) {
        super(model.getRoot());
        this.model = model;
    }

}
