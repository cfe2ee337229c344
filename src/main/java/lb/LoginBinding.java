package lb;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.selviro.ai.ui.customview.AgreementCheckBox;

/**
 * Binding of ai_activity_login: the AI account sign-in screen.
 */
public final class LoginBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CheckBox cbPasswordPreview;
    public final AgreementCheckBox cbUserAgreeCheck;
    public final LinearLayout llPhoneCode;
    public final LinearLayout llWechat;
    public final TextView tvForgetPassword;
    public final TextView tvLogin;
    public final EditText tvPassword;
    public final TextView tvPhoneCode;
    public final TextView tvRegister;
    public final EditText tvUserId;

    public LoginBinding(ConstraintLayout root, CheckBox cbPasswordPreview, AgreementCheckBox cbUserAgreeCheck, LinearLayout llPhoneCode, LinearLayout llWechat, TextView tvForgetPassword, TextView tvLogin, EditText tvPassword, TextView tvPhoneCode, TextView tvRegister, EditText tvUserId) {
        this.root = root;
        this.cbPasswordPreview = cbPasswordPreview;
        this.cbUserAgreeCheck = cbUserAgreeCheck;
        this.llPhoneCode = llPhoneCode;
        this.llWechat = llWechat;
        this.tvForgetPassword = tvForgetPassword;
        this.tvLogin = tvLogin;
        this.tvPassword = tvPassword;
        this.tvPhoneCode = tvPhoneCode;
        this.tvRegister = tvRegister;
        this.tvUserId = tvUserId;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
