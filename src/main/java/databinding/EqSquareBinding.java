/*
 * Holds the views of one EQ square row, set once by the constructor, so code filling the row can
 * set name, counts and avatar without looking views up again; getRoot returns the row's root
 * layout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeImageView;

/**
 * Binding of item_eq_square, one shared EQ of the EQ square: name, description, product, author,
 * download and like counts, and the apply button.
 */
public final class EqSquareBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Typed as a TextView, not a Button, so its text and clicks are handled through TextView
     * methods.
     */
    public final TextView btnApply;
    public final ImageView ivDownload;
    public final ImageView ivLike;
    /**
     * A ShapeImageView from the shape library, which the constructor requires here instead of a
     * plain ImageView.
     */
    public final ShapeImageView ivUserAvatar;
    public final TextView tvDownloadCount;
    public final TextView tvEqDesc;
    public final TextView tvEqName;
    public final TextView tvLikeCount;
    public final TextView tvProductName;
    public final TextView tvUserName;

    /**
     * Positional assignment; seven of the parameters are TextViews, so their order must match the
     * field list.
     */
    public EqSquareBinding(ConstraintLayout root, TextView btnApply, ImageView ivDownload, ImageView ivLike, ShapeImageView ivUserAvatar, TextView tvDownloadCount, TextView tvEqDesc, TextView tvEqName, TextView tvLikeCount, TextView tvProductName, TextView tvUserName) {
        this.root = root;
        this.btnApply = btnApply;
        this.ivDownload = ivDownload;
        this.ivLike = ivLike;
        this.ivUserAvatar = ivUserAvatar;
        this.tvDownloadCount = tvDownloadCount;
        this.tvEqDesc = tvEqDesc;
        this.tvEqName = tvEqName;
        this.tvLikeCount = tvLikeCount;
        this.tvProductName = tvProductName;
        this.tvUserName = tvUserName;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
