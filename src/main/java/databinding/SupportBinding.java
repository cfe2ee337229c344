/*
 * Holds the views of the support screen, set once by the constructor: back arrow, ConstraintLayout
 * root and store RecyclerView.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_support, the support screen: a list of stores
 */
public final class SupportBinding implements ViewBinding {
    public final ImageView ivArrow;
    public final ConstraintLayout root;
    public final RecyclerView rvStoreList;

    /**
     * The arrow comes before the root here, so callers must keep this argument order.
     */
    public SupportBinding(ImageView ivArrow, ConstraintLayout root, RecyclerView rvStoreList) {
        this.ivArrow = ivArrow;
        this.root = root;
        this.rvStoreList = rvStoreList;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
