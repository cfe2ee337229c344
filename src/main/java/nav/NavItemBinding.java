package nav;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a row with one image and one name under a ConstraintLayout, passed in layout order;
 * layout id 13 is item_store (iv_store, tv_store_name), the store entries of the discovery page.
 * variant is the second number the caller passes (0 for item_store).
 */
public final class NavItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final TextView nameView;
    public final int layoutType;
    public final int variant;

    /**
     * Views follow the layout's order: root, then image, then name. The two ints are stored as
     * given, without checks.
     */
    public NavItemBinding(ConstraintLayout root, ImageView imageView, TextView nameView, int layoutType, int variant) {
        this.root = root;
        this.imageView = imageView;
        this.nameView = nameView;
        this.layoutType = layoutType;
        this.variant = variant;
    }

    @Override
    public View getRoot() {
        // The ConstraintLayout passed in.
        return root;
    }
}
