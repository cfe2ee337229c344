/*
 * Holds the views of the change-e-mail screen, handed in already found; the constructor only
 * stores them and getRoot returns the given root.
 */
package bc;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_modifymail, the change-e-mail screen
 */
public final class ModifyMailBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final TextView tvChangephone;
    /**
     * tvCode and tvUserId are EditTexts; tvChangephone and tvGetVcode are plain TextViews.
     */
    public final EditText tvCode;
    public final TextView tvGetVcode;
    public final EditText tvUserId;

    public ModifyMailBinding(ConstraintLayout root, ImageView ivBack, TextView tvChangephone, EditText tvCode, TextView tvGetVcode, EditText tvUserId) {
        this.root = root;
        this.ivBack = ivBack;
        this.tvChangephone = tvChangephone;
        this.tvCode = tvCode;
        this.tvGetVcode = tvGetVcode;
        this.tvUserId = tvUserId;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
