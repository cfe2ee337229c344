/*
 * Holds a device row's data binding, giving its root view to RecyclerView and keeping the binding
 * for bind calls.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

public final class DeviceViewHolder extends RecyclerView.ViewHolder {
    public final databinding.AiItemDeviceBinding binding;

    public DeviceViewHolder(databinding.AiItemDeviceBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
