/*
 * Carries the views of the login screen as final fields. It does no inflation or lookup: the
 * creator supplies every view, already found and typed, to the constructor, and getRoot returns
 * the root passed first. AgreementCheckBox and RegisterCheckBox are held under their own types, so
 * callers can use their methods without a cast.
 */
package bc;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.selviro.velbevan.ui.customview.AgreementCheckBox;
import com.selviro.velbevan.ui.customview.RegisterCheckBox;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_login, the login screen (password or verification code)
 */
public final class LoginBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CheckBox cbPasswordPreview;
    public final AgreementCheckBox cbUserAgreeCheck;
    public final ImageView ivPasswordClear;
    public final ImageView ivUserIdClear;
    public final ImageView ivVx;
    public final TextView tvForgetPassword;
    public final TextView tvGetVcode;
    public final TextView tvGuessMode;
    public final TextView tvLogin;
    public final EditText tvPassword;
    public final TextView tvPasswordTip;
    public final RegisterCheckBox tvRegister;
    public final TextView tvSwitchUser;
    public final EditText tvUserId;

    /**
     * Assigns each argument to its field unchanged; since nothing is checked for null, a missing
     * view surfaces only when a caller first dereferences that field.
     */
    public LoginBinding(ConstraintLayout root, CheckBox cbPasswordPreview, AgreementCheckBox cbUserAgreeCheck, ImageView ivPasswordClear, ImageView ivUserIdClear, ImageView ivVx, TextView tvForgetPassword, TextView tvGetVcode, TextView tvGuessMode, TextView tvLogin, EditText tvPassword, TextView tvPasswordTip, RegisterCheckBox tvRegister, TextView tvSwitchUser, EditText tvUserId) {
        this.root = root;
        this.cbPasswordPreview = cbPasswordPreview;
        this.cbUserAgreeCheck = cbUserAgreeCheck;
        this.ivPasswordClear = ivPasswordClear;
        this.ivUserIdClear = ivUserIdClear;
        this.ivVx = ivVx;
        this.tvForgetPassword = tvForgetPassword;
        this.tvGetVcode = tvGetVcode;
        this.tvGuessMode = tvGuessMode;
        this.tvLogin = tvLogin;
        this.tvPassword = tvPassword;
        this.tvPasswordTip = tvPasswordTip;
        this.tvRegister = tvRegister;
        this.tvSwitchUser = tvSwitchUser;
        this.tvUserId = tvUserId;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
