/*
 * RecyclerView row holder that keeps a CustomEqProfile binding and uses its getRoot() view as the
 * row's item view.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.device2.CustomEqProfile;

public final class CustomEqProfileHolder extends RecyclerView.ViewHolder {
    public final CustomEqProfile binding;

    public CustomEqProfileHolder(CustomEqProfile binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
