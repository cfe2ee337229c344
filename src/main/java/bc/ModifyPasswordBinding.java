/*
 * Keeps the views of the change-password screen in final fields; the creator passes every view in,
 * the constructor stores them without checks, and getRoot returns the root given first.
 */
package bc;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_modifypassword, the change-password screen
 */
public final class ModifyPasswordBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * The two CheckBoxes and the two EditTexts are independent fields; this class wires no
     * listeners between them.
     */
    public final CheckBox cbNewpasswordPreview;
    public final CheckBox cbOldpasswordPreview;
    public final ImageView ivBack;
    public final TextView tvChangepassword;
    public final EditText tvNewpassword;
    public final EditText tvOldpassword;
    /**
     * Typed as a plain View, so only View methods apply to it without a cast.
     */
    public final View viewUserIdLine;

    public ModifyPasswordBinding(ConstraintLayout root, CheckBox cbNewpasswordPreview, CheckBox cbOldpasswordPreview, ImageView ivBack, TextView tvChangepassword, EditText tvNewpassword, EditText tvOldpassword, View viewUserIdLine) {
        this.root = root;
        this.cbNewpasswordPreview = cbNewpasswordPreview;
        this.cbOldpasswordPreview = cbOldpasswordPreview;
        this.ivBack = ivBack;
        this.tvChangepassword = tvChangepassword;
        this.tvNewpassword = tvNewpassword;
        this.tvOldpassword = tvOldpassword;
        this.viewUserIdLine = viewUserIdLine;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
