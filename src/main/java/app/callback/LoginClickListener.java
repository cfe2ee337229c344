/*
 * A click listener for the login screen; its mode picks forgot password, register, password login,
 * the country code picker, or WeChat login. Password login reads the account, password and country
 * code from the binding. It then checks that the account is non-empty and is either an email or
 * exactly 11 digits, and that the user agreement box is ticked. After that it sends a salted
 * password hash to the login API, whose reply goes to a LoginCallback. WeChat login checks the
 * agreement and that the WeChat app is installed, registers the activity's callback and sends an
 * auth request.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import app.core.WeChatLoginHolder;
import app.core.WeChatLoginManager;
import lb.LoginBinding;
import app.ui.dialog.CountryCodeDialog;
import app.ui.dialog.LoadingDialog;
import app.common.ActivityUtils;
import com.selviro.lib.util.AnimUtil;
import app.util.StringUtils;
import app.toast.ToastUtils;
import app.viewmodel.AuthViewModel;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.RegisterActivity;
import com.selviro.ai.ui.RetrievePasswordActivity;
import com.velbevan.audio.R;

public final class LoginClickListener implements View.OnClickListener {

    public final int mode;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ActivityUtils.start(this.activity, RetrievePasswordActivity.class);
                return;
            case 1: {
                Intent intent = new Intent(this.activity, RegisterActivity.class);
                // The register screen receives the activity's autoJumpAi flag under the key
                // is_auto_jump_ai.
                intent.putExtra("is_auto_jump_ai", this.activity.autoJumpAi);
                this.activity.startActivity(intent);
                return;
            }
            case 2: {
                // String.valueOf turns null text into the string "null", so these values are never
                // null; a null account then fails the format check below.
                String account = String.valueOf(((LoginBinding) this.activity.presenter).tvUserId.getText());
                String password = String.valueOf(((LoginBinding) this.activity.presenter).tvPassword.getText());
                String countryCode = String.valueOf(((LoginBinding) this.activity.presenter).tvPhoneCode.getText());

                if (StringUtils.isEmpty(account)) {
                    // The message mentions phone or email when isPhoneMode is set, and email only
                    // otherwise.
                    if (this.activity.isPhoneMode) {
                        this.activity.showLoadingTip(this.activity.getString(R.string.please_input_phone_or_email), false);
                    } else {
                        this.activity.showLoadingTip(this.activity.getString(R.string.ai_please_input_email), false);
                    }
                    return;
                }

                // The account passes when it matches either the email pattern or exactly 11
                // digits; a 10-digit number or a plain word fails both.
                if (!StringUtils.matches(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")
                        && !StringUtils.matches(account, "^\\d{11}$")) {
                    if (this.activity.isPhoneMode) {
                        this.activity.showLoadingTip(this.activity.getString(R.string.phone_or_email_format_error), false);
                    } else {
                        this.activity.showLoadingTip(this.activity.getString(R.string.ai_email_format_error), false);
                    }
                    return;
                }

                // The agreement box must be ticked; if not, the box shakes and a toast asks for
                // consent.
                if (!((LoginBinding) this.activity.presenter).cbUserAgreeCheck.isChecked()) {
                    AnimUtil.jitterView(((LoginBinding) this.activity.presenter).cbUserAgreeCheck);
                    ToastUtils.show(this.activity, this.activity.getString(R.string.ai_agree_policy_tip));
                    return;
                }

                // The login type is sent as the string "1".
                String loginType = String.valueOf(1);
                AuthViewModel vm = this.activity.loginViewModel;
                LoginCallback cb = new LoginCallback(this.activity, 0);
                // Country code text such as +86 is sent as 86.
                String areaCode = countryCode.replace("+", "");
                // The API receives the result of ActivityUtils.saltedHash, not the typed password.
                String hashedPassword = ActivityUtils.saltedHash(password, "PASSWORD_SALT_PLACEHOLDER");
                // The request runs asynchronously, and its reply passes through the view model's
                // LoginCallback in mode 2, which wraps this activity's LoginCallback in mode 0.
                vm.api.loginByPassword(loginType, areaCode, account, hashedPassword)
                        .enqueue(new app.viewmodel.LoginCallback(cb, 2));
                return;
            }
            case 3:
                // The country code dialog is created the first time it is needed and reused after
                // that.
                if (this.activity.agreementHelper == null) {
                    this.activity.agreementHelper = new CountryCodeDialog();
                }

                if (!this.activity.agreementHelper.isAdded()) {
                    CountryCodeDialog dialog = this.activity.agreementHelper;
                    // The listener is set again on every show, as an ActionCallback with code 10.
                    dialog.listener = new ActionCallback(10, this.activity);
                    dialog.show(this.activity.getSupportFragmentManager(), this.activity.tag);
                }
                return;
            default: {
                if (!((LoginBinding) this.activity.presenter).cbUserAgreeCheck.isChecked()) {
                    AnimUtil.jitterView(((LoginBinding) this.activity.presenter).cbUserAgreeCheck);
                    ToastUtils.show(this.activity, this.activity.getString(R.string.ai_agree_policy_tip));
                    return;
                }

                WeChatLoginManager wxInstance = WeChatLoginHolder.wechatLogin;
                IWXAPI api = wxInstance.api;
                // A null API counts the same as the WeChat app not being installed.
                if ((api == null ? true : !api.isWXAppInstalled())) {
                    ToastUtils.show(this.activity, this.activity.getString(R.string.wechat_not_install));
                    return;
                }

                LoginActivityHolder callback = this.activity.wechatCallback;
                // The activity's WeChat callback is added to the shared login manager's list
                // before the request is sent.
                if (callback != null) {
                    wxInstance.loginCallbacks.add(callback);
                }
                boolean success = false;
                // sendReq is tried only when the API has been registered; otherwise success stays
                // false and no dialog appears.
                if (wxInstance.apiRegistered) {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_login";
                    success = wxInstance.api.sendReq(req);
                }

                // The loading dialog appears only when sendReq returned true, and
                // setCancelable(false) keeps back presses and outside taps from closing it.
                if (success) {
                    LoadingDialog dialog = this.activity.thirdLoginHelper;
                    if (!dialog.isAdded()) {
                        dialog.setCancelable(false);
                        dialog.show(this.activity.getSupportFragmentManager(), this.activity.tag);
                    }
                }
                return;
            }
        }
    }

}
