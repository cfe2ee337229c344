/*
 * Carries the views of the device-finding screen, passed in once through the constructor and
 * exposed as public final fields; getRoot returns the outer ConstraintLayout for use as the
 * content view.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_device_find, finding the earphones on a map
 */
public final class DeviceFindBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * A second ConstraintLayout, separate from root; both have the same type, so the constructor's
     * first two arguments must not be swapped.
     */
    public final ConstraintLayout clRemoteFind;
    public final ImageView ivArrow;
    public final ImageView ivLocation;
    public final ImageView ivNearFind;
    public final ImageView ivPositioning;
    public final ImageView ivRemoteFind;
    public final Switch swNearFind;
    public final TextView tvDistance;
    public final TextView tvLocation;
    public final TextView tvTime;
    public final TextView tvTitleLocation;

    /**
     * Assigns arguments to fields by position. The five ImageViews and four trailing TextViews
     * share types, so their order must match the parameter list exactly.
     */
    public DeviceFindBinding(ConstraintLayout root, ConstraintLayout clRemoteFind, ImageView ivArrow, ImageView ivLocation, ImageView ivNearFind, ImageView ivPositioning, ImageView ivRemoteFind, Switch swNearFind, TextView tvDistance, TextView tvLocation, TextView tvTime, TextView tvTitleLocation) {
        this.root = root;
        this.clRemoteFind = clRemoteFind;
        this.ivArrow = ivArrow;
        this.ivLocation = ivLocation;
        this.ivNearFind = ivNearFind;
        this.ivPositioning = ivPositioning;
        this.ivRemoteFind = ivRemoteFind;
        this.swNearFind = swNearFind;
        this.tvDistance = tvDistance;
        this.tvLocation = tvLocation;
        this.tvTime = tvTime;
        this.tvTitleLocation = tvTitleLocation;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
