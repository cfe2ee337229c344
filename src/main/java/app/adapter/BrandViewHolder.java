package app.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class BrandViewHolder extends RecyclerView.ViewHolder {
    public final presetStore.AudioPlayer binding;

    public BrandViewHolder(presetStore.AudioPlayer binding) {
        // The container view is taken as the row root and cast to LinearLayout.
        super((LinearLayout) binding.container);
        this.binding = binding;
    }
}
