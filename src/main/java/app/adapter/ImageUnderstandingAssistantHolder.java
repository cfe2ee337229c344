/*
 * Row holder for assistant rows of the image-understanding list, storing an EqItemBinding whose
 * getRoot() view is the item view.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.EqItemBinding;

public final class ImageUnderstandingAssistantHolder extends RecyclerView.ViewHolder {
    public final EqItemBinding binding;

    public ImageUnderstandingAssistantHolder(EqItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
