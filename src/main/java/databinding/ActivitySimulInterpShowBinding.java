/*
 * Keeps the root and three child views of this screen, a RecyclerView and two ImageView, in public
 * final fields.
 */
package databinding;

import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_simul_interp_show: one saved interpretation record.
 */
public final class ActivitySimulInterpShowBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final ImageView ivClear;
    public final RecyclerView rvContent;

    public ActivitySimulInterpShowBinding(ConstraintLayout root, ImageView ivBack, ImageView ivClear, RecyclerView rvContent) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.rvContent = rvContent;
    }

    /**
     * Returns the ConstraintLayout type rather than View, so callers can use it without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
