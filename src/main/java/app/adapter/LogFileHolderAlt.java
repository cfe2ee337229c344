/*
 * Stores a LogFileBinding and passes its root field as the item view, with the same shape as
 * LogFileHolder.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.record.LogFileBinding;

public final class LogFileHolderAlt extends RecyclerView.ViewHolder {
    public final LogFileBinding binding;

    public LogFileHolderAlt(LogFileBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
