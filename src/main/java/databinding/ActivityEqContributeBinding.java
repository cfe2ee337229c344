/*
 * Holds the views of the EQ sharing screen in public final fields set once by the constructor.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_eq_contribute, sharing a custom EQ
 */
public final class ActivityEqContributeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivArrow;
    public final TextView tvContribute;
    /**
     * tvMsg and tvName are EditText, so they take typed input; tvContribute and tvReset are plain
     * TextView.
     */
    public final EditText tvMsg;
    public final EditText tvName;
    public final TextView tvReset;

    public ActivityEqContributeBinding(ConstraintLayout root, ImageView ivArrow, TextView tvContribute, EditText tvMsg, EditText tvName, TextView tvReset) {
        this.root = root;
        this.ivArrow = ivArrow;
        this.tvContribute = tvContribute;
        this.tvMsg = tvMsg;
        this.tvName = tvName;
        this.tvReset = tvReset;
    }

    /**
     * Returns the ConstraintLayout root as a View.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
