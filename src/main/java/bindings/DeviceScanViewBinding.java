/*
 * Holds the views of the scan screen as typed fields: the diffusion animation, the rescan and
 * arrow images, the list of found devices and the scanning text. getRoot returns the root.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.selviro.velbevan.view.DiffusionAnimationView;

/**
 * Binding of activity_scan_device, the Bluetooth device scan screen
 */
public final class DeviceScanViewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final DiffusionAnimationView diffusionAnimation;
    public final ImageView ivArrow;
    public final ImageView ivRescan;
    public final RecyclerView rvScanDeviceList;
    public final TextView tvScanningDevice;

    /**
     * Only stores the views it is given; it neither inflates nor checks them, so every argument
     * must come from the scan layout, already looked up.
     */
    public DeviceScanViewBinding(ConstraintLayout root, DiffusionAnimationView diffusionAnimation, ImageView ivArrow, ImageView ivRescan, RecyclerView rvScanDeviceList, TextView tvScanningDevice) {
        this.root = root;
        this.diffusionAnimation = diffusionAnimation;
        this.ivArrow = ivArrow;
        this.ivRescan = ivRescan;
        this.rvScanDeviceList = rvScanDeviceList;
        this.tvScanningDevice = tvScanningDevice;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
