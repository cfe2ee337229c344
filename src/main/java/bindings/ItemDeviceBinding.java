package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.velbevan.audio.R;

/**
 * Binding of item_device, one row of the home device list: the device name and image, the
 * connection state and the left and right battery levels.
 */
public abstract class ItemDeviceBinding extends ViewDataBinding {
    /** The layout this binding holds. */
    public static final int VIEW_TYPE = R.layout.item_device;

    /** The row view. */
    public final View m;
    /** The row view (same as m). */
    public final View root;
    public final View itemContainer;
    public final ShapeConstraintLayout layoutContent;
    public final ImageView ivDevice;
    public final TextView tvDeviceName;
    public final TextView tvConnectState;
    public final ImageView ivDot;
    public final View connectedView;
    public final ProgressBar pbLeftBattery;
    public final TextView tvLeftBattery;
    public final View rightDivider;
    public final ProgressBar pbRightBattery;
    public final TextView tvRightBattery;

    protected ItemDeviceBinding(View root) {
        // Passes no DataBindingComponent and 0 observed fields, which matches the subclass's
        // onFieldChange always returning false.
        super((Object) null, root, 0);
        this.m = root;
        this.root = root;
        // findViewById returns null for an id absent from the layout, and none of these lookups is
        // checked. Any field may be null; DeviceItemBindingBase checks ivDevice but not
        // tvDeviceName.
        this.itemContainer = root.findViewById(R.id.item_container);
        this.layoutContent = root.findViewById(R.id.layout_content);
        this.ivDevice = root.findViewById(R.id.iv_device);
        this.tvDeviceName = root.findViewById(R.id.tv_device_name);
        this.tvConnectState = root.findViewById(R.id.tv_connect_state);
        this.ivDot = root.findViewById(R.id.iv_dot);
        this.connectedView = root.findViewById(R.id.connected_view);
        this.pbLeftBattery = root.findViewById(R.id.pb_left_battery);
        this.tvLeftBattery = root.findViewById(R.id.tv_left_battery);
        this.rightDivider = root.findViewById(R.id.right_divider);
        this.pbRightBattery = root.findViewById(R.id.pb_right_battery);
        this.tvRightBattery = root.findViewById(R.id.tv_right_battery);
    }

    @Override
    public View getRoot() {
        // m and root hold the same view.
        return m;
    }

    /** Inflates item_device into parent's context and binds it. */
    public static ItemDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always creates a DeviceItemBindingBase. With attachToParent true, LayoutInflater returns
        // parent itself, so m and every lookup would refer to parent instead of the row.
        return new DeviceItemBindingBase(inflater.inflate(R.layout.item_device, parent, attachToParent));
    }
}
