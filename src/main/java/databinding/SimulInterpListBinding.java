/*
 * Holds the views of the saved interpretation records screen: back arrow, ConstraintLayout root
 * and the record RecyclerView.
 */
package databinding;

import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_simul_interp_list: the list of saved interpretation records.
 */
public final class SimulInterpListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final RecyclerView rvContent;

    /**
     * The parameters put ivBack before root, unlike the field order, so callers must follow this
     * signature.
     */
    public SimulInterpListBinding(ImageView ivBack, ConstraintLayout root, RecyclerView rvContent) {
        this.ivBack = ivBack;
        this.root = root;
        this.rvContent = rvContent;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
