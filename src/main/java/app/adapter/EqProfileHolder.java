/*
 * Row holder for an EqProfile binding; its first field, cast to LinearLayout, becomes the item
 * view.
 */
package app.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.device2.EqProfile;

public final class EqProfileHolder extends RecyclerView.ViewHolder {
    public final EqProfile binding;

    public EqProfileHolder(EqProfile binding) {
        super((LinearLayout) binding.first);
        this.binding = binding;
    }
}
