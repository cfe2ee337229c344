package binding;

import android.view.View;

import com.selviro.velbevan.data.DeviceListItem;

/**
 * item_device_scanned binding that holds the bound device: executeBindings writes the item's name
 * and product image into the row once dirtyFlags bit 1 says the item changed.
 */
public class DeviceItemBindingImpl extends DeviceItemBinding {
    public DeviceListItem item;
    public long dirtyFlags;

    public DeviceItemBindingImpl(View root) {
        super(root);
        // The layout tag only told the mapper which layout this is.
        root.setTag(null);
        // Marking everything dirty makes the first pass bind whatever item is set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, so item is assigned directly. Assigning it does not
        // schedule a rebind; invalidateAll does that.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        // The flags are read and cleared under the same lock as invalidateAll, so a request that
        // arrives meanwhile is not lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // With a null item the flags are still cleared, so nothing rebinds until invalidateAll is
        // called again.
        if ((flags & 1L) == 0 || item == null) {
            return;
        }
        tvDeviceName.setText(item.getDeviceName());
        // 0 is no resource, so the image is left as it was.
        if (item.getProductImageResId() != 0) {
            ivDevice.setImageResource(item.getProductImageResId());
        }
    }
}
