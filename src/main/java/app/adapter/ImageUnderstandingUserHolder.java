/*
 * Row holder for user rows of the image-understanding list; the view from binding.g() becomes the
 * item view.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageUnderstandingUserHolder extends RecyclerView.ViewHolder {
    public final android.support.v4.media.n_2 binding;

    public ImageUnderstandingUserHolder(android.support.v4.media.n_2 binding) {
        super(binding.g());
        this.binding = binding;
    }
}
