/*
 * Wraps a row binding as a RecyclerView holder, using the binding's first view, cast to
 * LinearLayout, as the item view.
 */
package app.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class BrandViewHolder extends RecyclerView.ViewHolder {
    public final app.ui.AudioPlayer binding;

    public BrandViewHolder(app.ui.AudioPlayer binding) {
        super((LinearLayout) binding.first);
        this.binding = binding;
    }
}
