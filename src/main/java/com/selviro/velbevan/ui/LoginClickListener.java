/*
 * Handles every click on the login screen, with the mode chosen at construction picking the
 * action. Actions read the phone, password and agreement fields from the activity's binding, check
 * them locally and report failures through the activity's result dialog before any request is
 * made. The get-code action goes through the view model's updatePhone with the fixed country code
 * 86, login goes straight to its API with the reply passed to a LoginResultCallback, and WeChat
 * sign-in sends an SDK auth request. Other modes switch login mode, clear a field, enter visitor
 * mode or open the password-reset and registration screens.
 */
package com.selviro.velbevan.ui;

import android.content.Intent;
import android.view.View;

import app.bluetooth.WxApiHolder;
import app.user.viewmodel.LoginCallback;
import app.user.viewmodel.UserViewModel;
import wechat.NetworkUtil;
import bc.LoginBinding;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.selviro.lib.util.ActivityUtil;
import com.selviro.lib.util.AnimUtil;
import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.SecretUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.lib.util.ToastUtil;
import com.velbevan.audio.R;

final class LoginClickListener implements View.OnClickListener {
    public final int mode;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity loginActivity, int i) {
        this.mode = i;
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                LoginActivity loginActivity = this.activity;
                int i11 = LoginActivity.DEFAULT_INT;
                loginActivity.switchLoginMode();
                return;
            case 1:
                LoginActivity loginActivity2 = this.activity;
                int i12 = LoginActivity.DEFAULT_INT;
                Intent intent = new Intent(loginActivity2, RetrievePasswordActivity.class);
                intent.putExtra("PID_KEY", 0);
                loginActivity2.startActivity(intent);
                return;
            // Modes 2 and 3 only empty the user id or the password field.
            case 2:
                LoginActivity loginActivity3 = this.activity;
                int i13 = LoginActivity.DEFAULT_INT;
                ((LoginBinding) loginActivity3.binding).tvUserId.setText("");
                return;
            case 3:
                LoginActivity loginActivity4 = this.activity;
                int i14 = LoginActivity.DEFAULT_INT;
                ((LoginBinding) loginActivity4.binding).tvPassword.setText("");
                return;
            case 4:
                LoginActivity loginActivity5 = this.activity;
                int i15 = LoginActivity.DEFAULT_INT;
                // Requesting a code needs a non-empty user id; input matching the e-mail pattern
                // is turned away with the phone-number message, and anything else disables the
                // get-code button and refreshes the submit colour before the request goes out,
                // with the app language type and the value 4 sent alongside.
                String valueOf = String.valueOf(((LoginBinding) loginActivity5.binding).tvUserId.getText());
                String valueOf2 = String.valueOf(4);
                String valueOf3 = String.valueOf(MultiLanguageUtils.getLanguageType(MultiLanguageUtils.getAppLocale(loginActivity5)));
                String valueOf4 = String.valueOf(86);
                if (StringUtil.isNullOrEmpty(valueOf)) {
                    loginActivity5.showResultDialog(loginActivity5.getString(R.string.ml_id_cellphone_tips), false);
                    return;
                } else if (StringUtil.isMatch(valueOf, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                    loginActivity5.showResultDialog(loginActivity5.getString(R.string.ml_phonenum_err), false);
                    return;
                } else {
                    ((LoginBinding) loginActivity5.binding).tvGetVcode.setEnabled(false);
                    loginActivity5.updateSubmitButtonColor();
                    loginActivity5.viewModel.updatePhone(valueOf4, valueOf, valueOf2, valueOf3, new CallbackHandler(10, loginActivity5));
                    return;
                }
            case 5:
                int i16 = LoginActivity.DEFAULT_INT;
                String valueOf5 = String.valueOf(((LoginBinding) this.activity.binding).tvUserId.getText());
                String valueOf6 = String.valueOf(((LoginBinding) this.activity.binding).tvPassword.getText());
                String valueOf7 = String.valueOf(86);
                // Login checks run in order and stop at the first failure: the id must be exactly
                // 11 digits, then the agreement box must be ticked, which also shakes the box to
                // draw attention to it.
                if (!StringUtil.isMatch(valueOf5, "^\\d{11}$")) {
                    this.activity.showResultDialog(this.activity.getString(R.string.ml_number_format_error), false);
                    return;
                } else if (!((LoginBinding) this.activity.binding).cbUserAgreeCheck.isChecked()) {
                    AnimUtil.jitterView(((LoginBinding) this.activity.binding).cbUserAgreeCheck);
                    this.activity.showResultDialog(this.activity.getString(R.string.ml_agree_policy_tip), false);
                    return;
                } else {
                    String hashedPassword;
                    String valueOf8;
                    // password login sends only the hash; code login sends the code
                    if (((LoginBinding) this.activity.binding).tvSwitchUser.isSelected()) {
                        // A password must start with a letter and be 6 to 16 letters or digits in
                        // total, so abc123 passes and 1abcde fails.
                        if (!StringUtil.isMatch(valueOf6, "^[a-zA-Z][0-9a-zA-Z]{5,15}$")) {
                            this.activity.showResultDialog(this.activity.getString(R.string.zln_password_format_error), false);
                            return;
                        }
                        // The values 1 and 2 are the login-type strings the API receives for
                        // password login and code login respectively.
                        valueOf8 = String.valueOf(1);
                        hashedPassword = SecretUtil.genHmacSha1(valueOf6, "HMAC_KEY_PLACEHOLDER");
                        valueOf6 = "";
                    } else {
                        valueOf8 = String.valueOf(2);
                        hashedPassword = "";
                    }
                    UserViewModel userViewModel = this.activity.viewModel;
                    LoginResultCallback loginResponseHandler = new LoginResultCallback(this.activity);
                    // Any plus sign is stripped from the country code before it goes into the
                    // login call.
                    String str = valueOf7.replace("+", "");
                    userViewModel.api.login(valueOf8, str, valueOf5, valueOf6, hashedPassword).enqueue(new LoginCallback(loginResponseHandler, 1));
                    return;
                }
            case 6:
                LoginActivity loginActivity6 = this.activity;
                int i17 = LoginActivity.DEFAULT_INT;
                ActivityUtil.jump(loginActivity6, RegisterActivity.class);
                return;
            case 7:
                int i18 = LoginActivity.DEFAULT_INT;
                // Visitor mode also needs the agreement ticked; it then stores the visitor flag,
                // opens the home screen and finishes the login screen.
                if (!((LoginBinding) this.activity.binding).cbUserAgreeCheck.isChecked()) {
                    AnimUtil.jitterView(((LoginBinding) this.activity.binding).cbUserAgreeCheck);
                    this.activity.showResultDialog(this.activity.getString(R.string.ml_agree_policy_tip), false);
                    return;
                }
                SpUtil.getInstance().putBoolean("visitor", true);
                ActivityUtil.jump(this.activity, HomeActivity.class);
                this.activity.finish();
                return;
            default:
                LoginActivity loginActivity7 = this.activity;
                int i19 = LoginActivity.DEFAULT_INT;
                WxApiHolder wxApiHolder = NetworkUtil.wxApiHolder;
                // WeChat sign-in is attempted only when the WeChat app is installed and the
                // agreement is ticked; otherwise a toast or the agreement prompt is shown instead.
                if (!wxApiHolder.wxApi.isWXAppInstalled()) {
                    ToastUtil.showToast(loginActivity7, "未安装微信客户端");
                    return;
                } else if (!((LoginBinding) loginActivity7.binding).cbUserAgreeCheck.isChecked()) {
                    AnimUtil.jitterView(((LoginBinding) loginActivity7.binding).cbUserAgreeCheck);
                    loginActivity7.showResultDialog(loginActivity7.getString(R.string.ml_agree_policy_tip), false);
                    return;
                } else {
                    // The scope asks for user info; the state string travels with the request and
                    // comes back in the SDK's response.
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo";
                    wxApiHolder.wxApi.sendReq(req);
                    return;
                }
        }
    }
}
