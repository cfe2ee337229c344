/*
 * Holds the back arrow, the device RecyclerView and the no-record text of the licensed-device
 * list, stored by the constructor without checks. getRoot returns the root typed as
 * ConstraintLayout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of ai_activity_auth_device_list: the list of devices with an AI licence.
 */
public final class AuthDeviceListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final RecyclerView rvContent;
    /**
     * tvNoRecord and rvContent are separate views. This binding does not switch between them for
     * an empty list.
     */
    public final TextView tvNoRecord;

    public AuthDeviceListBinding(ConstraintLayout root, ImageView ivBack, RecyclerView rvContent, TextView tvNoRecord) {
        this.root = root;
        this.ivBack = ivBack;
        this.rvContent = rvContent;
        this.tvNoRecord = tvNoRecord;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
