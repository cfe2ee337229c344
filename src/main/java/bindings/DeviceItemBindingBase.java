package bindings;

import android.view.View;

import com.selviro.velbevan.data.DeviceListItem;

/**
 * item_device binding that also holds the bound device item: v0() writes the item's name and
 * product image into the row once dirtyFlags says the item changed.
 */
public class DeviceItemBindingBase extends ItemDeviceBinding {
    public DeviceListItem item;
    /**
     * Bit 1 means the item changed; it is the only bit set or read.
     */
    public long dirtyFlags;

    public DeviceItemBindingBase(View root) {
        super(root);
    }

    /** Writes pending changes of the item into the views and clears the dirty flags. */
    public void v0() {
        long flags;
        // Reading and clearing under one lock means an invalidateAll during the rebind is either
        // consumed by it or left set for the next pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // If item is null, the flags are still cleared, so nothing is drawn until the next
        // invalidateAll.
        if ((flags & 1) == 0 || item == null) {
            return;
        }
        tvDeviceName.setText(item.getDeviceName());
        // A resource id of 0 keeps the current image.
        if (ivDevice != null && item.getProductImageResId() != 0) {
            ivDevice.setImageResource(item.getProductImageResId());
        }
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
        // item is assigned directly rather than as a variable, so callers must call invalidateAll
        // afterwards.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        v0();
    }
}
