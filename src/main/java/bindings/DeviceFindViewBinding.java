/*
 * Holds the views of the device-finding map screen as public fields for screen code to use: the
 * map view, the navigation row, the nearby-find switch and the device detail texts. getRoot hands
 * the root to the host.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.baidu.mapapi.map.TextureMapView;

/**
 * Binding of activity_device_baidu_find, finding the earphones on the Baidu map
 */
public final class DeviceFindViewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextureMapView bmap;
    public final ImageView ivBack;
    public final ImageView ivPosition;
    public final LinearLayout llNavigation;
    public final Switch swNearFind;
    public final TextView tvDeviceMac;
    public final TextView tvDeviceName;
    public final TextView tvDistance;
    public final TextView tvLocation;
    public final TextView tvTime;

    /**
     * There is no inflate here, so whoever builds this binding must look up every view and pass it
     * in; the constructor stores each one without null checks.
     */
    public DeviceFindViewBinding(ConstraintLayout root, TextureMapView bmap, ImageView ivBack, ImageView ivPosition, LinearLayout llNavigation, Switch swNearFind, TextView tvDeviceMac, TextView tvDeviceName, TextView tvDistance, TextView tvLocation, TextView tvTime) {
        this.root = root;
        this.bmap = bmap;
        this.ivBack = ivBack;
        this.ivPosition = ivPosition;
        this.llNavigation = llNavigation;
        this.swNearFind = swNearFind;
        this.tvDeviceMac = tvDeviceMac;
        this.tvDeviceName = tvDeviceName;
        this.tvDistance = tvDistance;
        this.tvLocation = tvLocation;
        this.tvTime = tvTime;
    }

    /**
     * Returns the stored root unchanged.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
