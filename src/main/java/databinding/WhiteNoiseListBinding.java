/*
 * Holds the views of the white noise list screen, set once by the constructor: back arrow,
 * ConstraintLayout root and the sound RecyclerView.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_white_noise_list, the grid of white noise sounds.
 */
public final class WhiteNoiseListBinding implements ViewBinding {
    /** iv_arrow, the back arrow */
    public final ImageView ivBack;
    public final ConstraintLayout root;
    /** rv_white_noise_list */
    public final RecyclerView recyclerView;

    /**
     * ivBack comes first and root second, so arguments must follow this order rather than a
     * root-first one.
     */
    public WhiteNoiseListBinding(ImageView ivBack, ConstraintLayout root, RecyclerView recyclerView) {
        this.ivBack = ivBack;
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
