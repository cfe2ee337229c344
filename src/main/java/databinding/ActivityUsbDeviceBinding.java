/*
 * Holds the USB earphone screen's views in public final fields, all supplied by the caller; there
 * is no lookup or logic here.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_usb_device, the USB earphone home
 */
public final class ActivityUsbDeviceBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivArrow;
    public final ImageView ivDeviceImage;
    /**
     * ivDeviceName is an ImageView, separate from the TextView tvDeviceName.
     */
    public final ImageView ivDeviceName;
    public final LinearLayout llCustomEq;
    public final LinearLayout llEqPreinstall;
    public final LinearLayout llGameEq;
    public final LinearLayout llSquareEq;
    public final TextView tvDeviceName;
    /**
     * tvEqAdjust is a TextView, not a container like the ll fields.
     */
    public final TextView tvEqAdjust;

    /**
     * Stores the ten views in field order, keeping nulls if given.
     */
    public ActivityUsbDeviceBinding(ConstraintLayout root, ImageView ivArrow, ImageView ivDeviceImage, ImageView ivDeviceName, LinearLayout llCustomEq, LinearLayout llEqPreinstall, LinearLayout llGameEq, LinearLayout llSquareEq, TextView tvDeviceName, TextView tvEqAdjust) {
        this.root = root;
        this.ivArrow = ivArrow;
        this.ivDeviceImage = ivDeviceImage;
        this.ivDeviceName = ivDeviceName;
        this.llCustomEq = llCustomEq;
        this.llEqPreinstall = llEqPreinstall;
        this.llGameEq = llGameEq;
        this.llSquareEq = llSquareEq;
        this.tvDeviceName = tvDeviceName;
        this.tvEqAdjust = tvEqAdjust;
    }

    /**
     * Returns the ConstraintLayout root as a View.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
