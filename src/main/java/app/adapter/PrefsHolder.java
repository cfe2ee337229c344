/*
 * Row holder for a SingleViewBinding; its root field is cast to LinearLayout and becomes the row's
 * item view.
 */
package app.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import layouts.SingleViewBinding;

public final class PrefsHolder extends RecyclerView.ViewHolder {
    public final SingleViewBinding binding;

    public PrefsHolder(SingleViewBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
