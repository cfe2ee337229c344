/*
 * Inflates the wallpaper crop layout and holds references to its crop area, its controls and a
 * device preview with three battery groups. inflate creates the view tree without a parent, finds
 * each child by id through ViewFinder, and passes them all with the root to the constructor; find
 * turns a missing id into an exception carrying the resource name. The constructor and getRoot
 * only store and return these references, so the class holds no state of its own beyond them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.selviro.velbevan.ui.view.CropImageView;
import com.selviro.velbevan.ui.view.CropOverlayView;
import com.velbevan.audio.R;
import views.ViewFinder;

/**
 * Binding of activity_wallpaper_crop, cropping a wallpaper and previewing it on the case
 */
public final class ActivityWallpaperCropBinding implements ViewBinding {
    /**
     * Top view of the inflated layout; inflate casts it to ConstraintLayout, which the layout's
     * root element must be.
     */
    public final ConstraintLayout root;
    public final ImageView ivArrow;
    public final FrameLayout flCropContainer;
    /**
     * cropImageView and cropOverlay are app view classes, found by id like the framework views.
     */
    public final CropImageView cropImageView;
    public final CropOverlayView cropOverlay;
    public final LinearLayout llBottomControls;
    public final ImageView ivRotate;
    public final LinearLayout llZoom;
    public final SeekBar seekBar;
    public final SeekBar seekBarZoom;
    public final TextView tvConfirm;
    public final LinearLayout llPreview;
    public final ConstraintLayout clPreviewDevice;
    public final ImageView ivDevice;
    public final ImageView ivDeviceLeft;
    public final ImageView ivDeviceRight;
    public final TextView tvDeviceName;
    public final TextView tvDeviceState;
    public final TextView tvName;
    /**
     * The left, right and case battery groups each have a LinearLayout, a ProgressBar and a
     * TextView.
     */
    public final LinearLayout llBatteryLeft;
    public final ProgressBar pbBatteryLeft;
    public final TextView tvBatteryLeft;
    public final LinearLayout llBatteryRight;
    public final ProgressBar pbBatteryRight;
    public final TextView tvBatteryRight;
    public final LinearLayout llBatteryCase;
    public final ProgressBar pbBatteryCase;
    public final TextView tvBatteryCase;
    public final TextView tvConfirmWallpaper;

    /**
     * Takes the root plus twenty-eight child views in field order and stores them unchecked.
     */
    public ActivityWallpaperCropBinding(ConstraintLayout root, ImageView ivArrow, FrameLayout flCropContainer, CropImageView cropImageView, CropOverlayView cropOverlay, LinearLayout llBottomControls, ImageView ivRotate, LinearLayout llZoom, SeekBar seekBar, SeekBar seekBarZoom, TextView tvConfirm, LinearLayout llPreview, ConstraintLayout clPreviewDevice, ImageView ivDevice, ImageView ivDeviceLeft, ImageView ivDeviceRight, TextView tvDeviceName, TextView tvDeviceState, TextView tvName, LinearLayout llBatteryLeft, ProgressBar pbBatteryLeft, TextView tvBatteryLeft, LinearLayout llBatteryRight, ProgressBar pbBatteryRight, TextView tvBatteryRight, LinearLayout llBatteryCase, ProgressBar pbBatteryCase, TextView tvBatteryCase, TextView tvConfirmWallpaper) {
        this.root = root;
        this.ivArrow = ivArrow;
        this.flCropContainer = flCropContainer;
        this.cropImageView = cropImageView;
        this.cropOverlay = cropOverlay;
        this.llBottomControls = llBottomControls;
        this.ivRotate = ivRotate;
        this.llZoom = llZoom;
        this.seekBar = seekBar;
        this.seekBarZoom = seekBarZoom;
        this.tvConfirm = tvConfirm;
        this.llPreview = llPreview;
        this.clPreviewDevice = clPreviewDevice;
        this.ivDevice = ivDevice;
        this.ivDeviceLeft = ivDeviceLeft;
        this.ivDeviceRight = ivDeviceRight;
        this.tvDeviceName = tvDeviceName;
        this.tvDeviceState = tvDeviceState;
        this.tvName = tvName;
        this.llBatteryLeft = llBatteryLeft;
        this.pbBatteryLeft = pbBatteryLeft;
        this.tvBatteryLeft = tvBatteryLeft;
        this.llBatteryRight = llBatteryRight;
        this.pbBatteryRight = pbBatteryRight;
        this.tvBatteryRight = tvBatteryRight;
        this.llBatteryCase = llBatteryCase;
        this.pbBatteryCase = pbBatteryCase;
        this.tvBatteryCase = tvBatteryCase;
        this.tvConfirmWallpaper = tvConfirmWallpaper;
    }

    /**
     * Inflates activity_wallpaper_crop unattached and looks up its views in id order; the first one missing
     * is named in the exception.
     */
    public static ActivityWallpaperCropBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root, not yet attached
        // anywhere and without parent-derived layout params.
        View view = inflater.inflate(R.layout.activity_wallpaper_crop, null, false);
        // Each find call stops inflate at the first missing id, so later ids are never looked up;
        // the local's declared type picks the view class V.
        ImageView ivArrow = find(view, R.id.iv_arrow);
        FrameLayout flCropContainer = find(view, R.id.fl_crop_container);
        CropImageView cropImageView = find(view, R.id.crop_image_view);
        CropOverlayView cropOverlay = find(view, R.id.crop_overlay);
        LinearLayout llBottomControls = find(view, R.id.ll_bottom_controls);
        ImageView ivRotate = find(view, R.id.iv_rotate);
        LinearLayout llZoom = find(view, R.id.ll_zoom);
        SeekBar seekBar = find(view, R.id.seek_bar);
        SeekBar seekBarZoom = find(view, R.id.seek_bar_zoom);
        TextView tvConfirm = find(view, R.id.tv_confirm);
        LinearLayout llPreview = find(view, R.id.ll_preview);
        ConstraintLayout clPreviewDevice = find(view, R.id.cl_preview_device);
        ImageView ivDevice = find(view, R.id.iv_device);
        ImageView ivDeviceLeft = find(view, R.id.iv_device_left);
        ImageView ivDeviceRight = find(view, R.id.iv_device_right);
        TextView tvDeviceName = find(view, R.id.tv_device_name);
        TextView tvDeviceState = find(view, R.id.tv_device_state);
        TextView tvName = find(view, R.id.tv_name);
        LinearLayout llBatteryLeft = find(view, R.id.ll_battery_left);
        ProgressBar pbBatteryLeft = find(view, R.id.pb_battery_left);
        TextView tvBatteryLeft = find(view, R.id.tv_battery_left);
        LinearLayout llBatteryRight = find(view, R.id.ll_battery_right);
        ProgressBar pbBatteryRight = find(view, R.id.pb_battery_right);
        TextView tvBatteryRight = find(view, R.id.tv_battery_right);
        LinearLayout llBatteryCase = find(view, R.id.ll_battery_case);
        ProgressBar pbBatteryCase = find(view, R.id.pb_battery_case);
        TextView tvBatteryCase = find(view, R.id.tv_battery_case);
        TextView tvConfirmWallpaper = find(view, R.id.tv_confirm_wallpaper);
        // The root is cast to ConstraintLayout; a layout with another root type fails here with
        // ClassCastException.
        return new ActivityWallpaperCropBinding((ConstraintLayout) view, ivArrow, flCropContainer, cropImageView, cropOverlay, llBottomControls, ivRotate, llZoom, seekBar, seekBarZoom, tvConfirm, llPreview, clPreviewDevice, ivDevice, ivDeviceLeft, ivDeviceRight, tvDeviceName, tvDeviceState, tvName, llBatteryLeft, pbBatteryLeft, tvBatteryLeft, llBatteryRight, pbBatteryRight, tvBatteryRight, llBatteryCase, pbBatteryCase, tvBatteryCase, tvConfirmWallpaper);
    }

    /**
     * V is inferred from the caller's variable, so a view of the wrong class fails with
     * ClassCastException at the assignment in inflate, not inside find.
     */
    private static <V extends View> V find(View root, int id) {
        // A null result from ViewFinder is treated as a missing view.
        V view = ViewFinder.findChildViewById(root, id);
        if (view == null) {
            // getResourceName gives the full name of the id, the app package followed by
            // :id/tv_confirm for R.id.tv_confirm.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /**
     * Returns the same ConstraintLayout root as a View.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
