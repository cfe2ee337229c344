/*
 * Wraps an o3_2 instance as a RecyclerView holder, using its b() result as the item view and
 * keeping the instance.
 */
package app.adapter;

import androidx.appcompat.widget.o3_2;
import androidx.recyclerview.widget.RecyclerView;

public final class SpeechPlainViewHolder extends RecyclerView.ViewHolder {

    public final o3_2 view;

    public SpeechPlainViewHolder(o3_2 view) {
        super(view.b());
        this.view = view;
    }
}
