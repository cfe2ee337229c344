/*
 * Holds the registration screen's views in final fields that the constructor fills once and
 * nothing reassigns; getRoot returns the top ConstraintLayout for the screen to show.
 */
package app.aibinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.selviro.ai.ui.customview.AgreementCheckBox;

/**
 * Binding of ai_activity_register: the AI account registration screen.
 */
public final class RegisterBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CheckBox cbPasswordPreview;
    public final CheckBox cbPasswordPreviewAgain;
    /**
     * The agreement box is the project's AgreementCheckBox, not a plain CheckBox like the two
     * password boxes above it.
     */
    public final AgreementCheckBox cbUserAgreeCheck;
    public final LinearLayout llPhoneCode;
    public final TextView tvGetVcode;
    /**
     * Despite the tv prefix, tvPassword, tvPasswordAgain, tvUserId and tvVcode are EditText
     * inputs; only tvGetVcode, tvPhoneCode, tvRegister and tvToLogin are plain TextViews.
     */
    public final EditText tvPassword;
    public final EditText tvPasswordAgain;
    public final TextView tvPhoneCode;
    public final TextView tvRegister;
    public final TextView tvToLogin;
    public final EditText tvUserId;
    public final EditText tvVcode;

    /**
     * Parameters follow the field order; tvPassword and tvPasswordAgain share a type, so passing
     * them swapped still compiles but binds the wrong boxes.
     */
    public RegisterBinding(ConstraintLayout root, CheckBox cbPasswordPreview, CheckBox cbPasswordPreviewAgain, AgreementCheckBox cbUserAgreeCheck, LinearLayout llPhoneCode, TextView tvGetVcode, EditText tvPassword, EditText tvPasswordAgain, TextView tvPhoneCode, TextView tvRegister, TextView tvToLogin, EditText tvUserId, EditText tvVcode) {
        this.root = root;
        this.cbPasswordPreview = cbPasswordPreview;
        this.cbPasswordPreviewAgain = cbPasswordPreviewAgain;
        this.cbUserAgreeCheck = cbUserAgreeCheck;
        this.llPhoneCode = llPhoneCode;
        this.tvGetVcode = tvGetVcode;
        this.tvPassword = tvPassword;
        this.tvPasswordAgain = tvPasswordAgain;
        this.tvPhoneCode = tvPhoneCode;
        this.tvRegister = tvRegister;
        this.tvToLogin = tvToLogin;
        this.tvUserId = tvUserId;
        this.tvVcode = tvVcode;
    }

    /**
     * Narrows the View return of ViewBinding.getRoot to ConstraintLayout, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
