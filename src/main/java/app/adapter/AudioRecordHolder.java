/*
 * RecyclerView row holder that keeps an AudioRecordBinding and hands its root field to the base
 * class as the item view.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.record.AudioRecordBinding;

public final class AudioRecordHolder extends RecyclerView.ViewHolder {
    public final AudioRecordBinding binding;

    public AudioRecordHolder(AudioRecordBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
