package app.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import prefs.Prefs;

/**
 * Row holder whose item view is the binding's LinearLayout root.
 */
public final class PrefsHolder extends RecyclerView.ViewHolder {
    public final Prefs binding;

    public PrefsHolder(Prefs binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
