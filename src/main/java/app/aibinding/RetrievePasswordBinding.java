/*
 * Holds the password reset screen's views in final fields set once by the constructor; getRoot
 * returns the top ConstraintLayout.
 */
package app.aibinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of ai_activity_retrieve_password: the screen that resets a forgotten password.
 */
public final class RetrievePasswordBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CheckBox cbPasswordPreview;
    public final CheckBox cbPasswordPreviewAgain;
    public final LinearLayout llPhoneCode;
    public final TextView tvGetVcode;
    /**
     * tvPassword, tvPasswordAgain, tvUserId and tvVcode are EditText inputs despite the tv prefix;
     * tvGetVcode, tvPhoneCode and tvRetrievePassword are TextViews.
     */
    public final EditText tvPassword;
    public final EditText tvPasswordAgain;
    public final TextView tvPhoneCode;
    public final TextView tvRetrievePassword;
    public final EditText tvUserId;
    public final EditText tvVcode;

    /**
     * Arguments go in field order; the two password boxes, like the user-id and code boxes, share
     * the EditText type, so a swap compiles yet binds the wrong views.
     */
    public RetrievePasswordBinding(ConstraintLayout root, CheckBox cbPasswordPreview, CheckBox cbPasswordPreviewAgain, LinearLayout llPhoneCode, TextView tvGetVcode, EditText tvPassword, EditText tvPasswordAgain, TextView tvPhoneCode, TextView tvRetrievePassword, EditText tvUserId, EditText tvVcode) {
        this.root = root;
        this.cbPasswordPreview = cbPasswordPreview;
        this.cbPasswordPreviewAgain = cbPasswordPreviewAgain;
        this.llPhoneCode = llPhoneCode;
        this.tvGetVcode = tvGetVcode;
        this.tvPassword = tvPassword;
        this.tvPasswordAgain = tvPasswordAgain;
        this.tvPhoneCode = tvPhoneCode;
        this.tvRetrievePassword = tvRetrievePassword;
        this.tvUserId = tvUserId;
        this.tvVcode = tvVcode;
    }

    /**
     * Returns the root as a ConstraintLayout rather than a View, so no cast is needed.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
