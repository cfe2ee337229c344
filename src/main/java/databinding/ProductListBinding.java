/*
 * Holds the views of a category's product list screen, each set once by the constructor: back
 * arrow, title, ConstraintLayout root and product RecyclerView.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_product_list, the product list of one category
 */
public final class ProductListBinding implements ViewBinding {
    public final ImageView ivArrow;
    public final TextView tvTitle;
    public final ConstraintLayout root;
    public final RecyclerView rvProductList;

    /**
     * The root is the third argument here, after the arrow and title, so callers must follow this
     * order rather than the root-first order of other bindings.
     */
    public ProductListBinding(ImageView ivArrow, TextView tvTitle, ConstraintLayout root, RecyclerView rvProductList) {
        this.ivArrow = ivArrow;
        this.tvTitle = tvTitle;
        this.root = root;
        this.rvProductList = rvProductList;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
