package databinding;

import android.view.View;

import com.selviro.velbevan.data.DeviceListItem;

/**
 * ai_item_device binding that holds the bound device: executeBindings writes the item's name, MAC
 * address and product image into the row once dirtyFlags bit 1 says the item changed.
 */
public class AiItemDeviceBindingImpl extends AiItemDeviceBinding {
    public DeviceListItem item;
    public long dirtyFlags;

    public AiItemDeviceBindingImpl(View root) {
        super(root);
        // The layout tag only told the mapper which layout this is.
        root.setTag(null);
        // Marks everything dirty so the first frame writes the item, if one is set by then.
        invalidateAll();
    }

    /** Schedules executeBindings for the next frame; callers set dirtyFlags first. */
    @Override
    public void requestRebind() {
        super.requestRebind();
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
        // Accepts no variable id; item is set by assigning the field, so generic setVariable
        // callers get false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            // The flags are cleared under the lock before the views are touched, so a flag set
            // during the writes survives for the next pass.
            dirtyFlags = 0;
        }
        // A null item still consumes the flag. An item assigned later needs dirtyFlags set again
        // before it shows.
        if ((flags & 1L) == 0 || item == null) {
            return;
        }
        tvDeviceName.setText(item.getDeviceName());
        tvDeviceMac.setText(item.getMac());
        // A resource id of 0 leaves the image view showing whatever it held before.
        if (item.getProductImageResId() != 0) {
            ivDevice.setImageResource(item.getProductImageResId());
        }
    }
}
