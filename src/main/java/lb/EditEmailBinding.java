/*
 * Holds the views of the e-mail change screen, passed in already found, and returns the root from
 * getRoot typed as ConstraintLayout.
 */
package lb;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of ai_activity_edit_email: the screen that changes the account e-mail address.
 */
public final class EditEmailBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivArrow;
    public final TextView tvChange;
    public final TextView tvGetVcode;
    public final EditText etUserId;
    public final EditText etVcode;

    /**
     * Two TextViews and two EditTexts sit next to each other in the argument list, so swapping two
     * arguments of the same type compiles unnoticed.
     */
    public EditEmailBinding(ConstraintLayout root, ImageView ivArrow, TextView tvChange, TextView tvGetVcode, EditText etUserId, EditText etVcode) {
        this.root = root;
        this.ivArrow = ivArrow;
        this.tvChange = tvChange;
        this.tvGetVcode = tvGetVcode;
        this.etUserId = etUserId;
        this.etVcode = etVcode;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
