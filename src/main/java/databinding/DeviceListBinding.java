/*
 * Keeps the device list page's views in public final fields filled once by the constructor, so
 * page code reads them directly; getRoot returns the root layout for the host to display.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_device_list, the home device list.
 */
public final class DeviceListBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Same type as root; passing the two in the wrong order would make getRoot return this inner
     * layout.
     */
    public final ConstraintLayout clDevice;
    public final ImageView ivDeviceImg;
    public final ImageView ivLocation;
    public final LinearLayout llAddDevice;
    public final RecyclerView rvDeviceList;
    public final TextView tvDeviceName;
    public final TextView tvMyDevice;

    /**
     * Plain positional assignment with no checks; a null argument is stored as it is.
     */
    public DeviceListBinding(ConstraintLayout root, ConstraintLayout clDevice, ImageView ivDeviceImg, ImageView ivLocation, LinearLayout llAddDevice, RecyclerView rvDeviceList, TextView tvDeviceName, TextView tvMyDevice) {
        this.root = root;
        this.clDevice = clDevice;
        this.ivDeviceImg = ivDeviceImg;
        this.ivLocation = ivLocation;
        this.llAddDevice = llAddDevice;
        this.rvDeviceList = rvDeviceList;
        this.tvDeviceName = tvDeviceName;
        this.tvMyDevice = tvMyDevice;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
