package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velbevan.audio.R;

/**
 * Data binding of ai_item_device, one device of the AI device picker: the row root (long press),
 * actionView (a tap picks the device), the product image, the name and the MAC address.
 * AiItemDeviceBindingImpl writes the bound item into the views.
 */
public abstract class AiItemDeviceBinding extends ViewDataBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout actionView;
    public final ImageView ivDevice;
    public final TextView tvDeviceName;
    public final TextView tvDeviceMac;

    protected AiItemDeviceBinding(View root) {
        // No binding component and 0 observed local fields, so no field-change callbacks are ever
        // registered.
        super((Object) null, root, 0);
        // The root must be ai_item_device's ConstraintLayout or this cast throws.
        this.root = (ConstraintLayout) root;
        // findViewById gives null for an id absent from the layout, and nothing here checks it, so
        // such a field stays null.
        this.actionView = root.findViewById(R.id.action_view);
        this.ivDevice = root.findViewById(R.id.iv_device);
        this.tvDeviceName = root.findViewById(R.id.tv_device_name);
        this.tvDeviceMac = root.findViewById(R.id.tv_device_mac);
    }
}
