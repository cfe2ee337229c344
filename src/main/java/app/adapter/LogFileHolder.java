/*
 * RecyclerView row holder keeping a LogFileBinding and using its root field as the item view.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.record.LogFileBinding;

public final class LogFileHolder extends RecyclerView.ViewHolder {
    public final LogFileBinding binding;

    public LogFileHolder(LogFileBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
