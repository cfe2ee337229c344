package app.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.d_2;

/**
 * Row holder for plain chat text; the binding's field b is the ConstraintLayout root.
 */
public final class ChatTextHolder extends RecyclerView.ViewHolder {
    public final d_2 binding;

    public ChatTextHolder(d_2 binding) {
        super((ConstraintLayout) binding.b);
        this.binding = binding;
    }
}
