/*
 * Wraps the map marker layout: inflate creates it unattached and requires its single image view,
 * and the binding exposes the FrameLayout root and that ImageView.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.velbevan.audio.R;

/**
 * Binding of layout_device_marker, the device picture drawn as a map marker
 */
public final class DeviceMarkerBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView imageView;

    public DeviceMarkerBinding(FrameLayout rootView, ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    public static DeviceMarkerBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.layout_device_marker, null, false);
        // Only this id is required; if it is absent, the exception below names it by its resource
        // name instead of letting a null reach imageView.
        ImageView imageView = view.findViewById(R.id.iv_device_marker);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_device_marker)));
        }
        return new DeviceMarkerBinding((FrameLayout) view, imageView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
