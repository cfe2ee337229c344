package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velbevan.audio.R;

/**
 * Data binding of item_device_scanned, one device found by the scan: the row (itemLayout, which
 * connects on a tap), the product image and the device name. DeviceItemBindingImpl writes the
 * bound item into the views.
 */
public abstract class DeviceItemBinding extends ViewDataBinding {
    /** The layout this binding holds. */
    public static final int layoutId = R.layout.item_device_scanned;

    public final ConstraintLayout itemLayout;
    public final ImageView ivDevice;
    public final TextView tvDeviceName;

    protected DeviceItemBinding(View root) {
        // The third argument, 0, means the binding tracks no observable fields.
        super((Object) null, root, 0);
        // The row is the layout root itself; a root of another type throws ClassCastException.
        this.itemLayout = (ConstraintLayout) root;
        // findViewById returns null for an id the layout lacks. This constructor does not check
        // for that.
        this.ivDevice = root.findViewById(R.id.iv_device);
        this.tvDeviceName = root.findViewById(R.id.tv_device_name);
    }
}
