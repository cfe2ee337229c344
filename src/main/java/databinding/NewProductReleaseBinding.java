/*
 * Holds the views of the new-product screen: a back arrow, the ConstraintLayout root and the
 * RecyclerView of categories.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_new_product_release, the new products, by category
 */
public final class NewProductReleaseBinding implements ViewBinding {
    public final ImageView ivArrow;
    public final ConstraintLayout root;
    public final RecyclerView rvCategoryList;

    /**
     * Takes the arrow before the root, unlike most bindings here. A call written root-first fails
     * to compile rather than assigning the wrong view.
     */
    public NewProductReleaseBinding(ImageView ivArrow, ConstraintLayout root, RecyclerView rvCategoryList) {
        this.ivArrow = ivArrow;
        this.root = root;
        this.rvCategoryList = rvCategoryList;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
