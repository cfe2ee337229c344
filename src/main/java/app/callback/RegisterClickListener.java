/*
 * Handles clicks on the registration screen, and the type picks the action. Type 0 closes the
 * screen, 1 opens the country code picker, 2 requests a verification code, and any other value
 * submits the registration. Both the code request and registration accept the account only as an
 * email address or an 11-digit number. The message for an empty or malformed account depends on
 * isPhoneMode. The code request goes through the view model's login method, while registration
 * calls the API's register directly with the password run through ActivityUtils.encrypt. Both
 * report back through a RegisterResponseCallback, type 0 for the code and type 1 for registration.
 */
package app.callback;

import android.view.View;

import com.selviro.lib.util.AnimUtil;
import app.common.ActivityUtils;
import app.aibinding.RegisterBinding;
import device.DeviceUtils;
import app.toast.ToastUtils;
import app.ui.dialog.CountryCodeDialog;
import app.util.StringUtils;
import app.viewmodel.AuthViewModel;
import app.viewmodel.LoginCallback;
import com.selviro.ai.ui.RegisterActivity;
import com.velbevan.audio.R;

public final class RegisterClickListener implements View.OnClickListener {
    public final int type;
    public final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        RegisterActivity registerActivity = this.activity;
        switch (type) {
            case 0:
                registerActivity.finish();
                return;
            case 1:
                // The picker is created once and kept in the activity's validator field. Later
                // taps reuse it, and a tap while it is showing does nothing.
                if (registerActivity.validator == null) {
                    registerActivity.validator = new CountryCodeDialog();
                }
                if (!registerActivity.validator.isAdded()) {
                    CountryCodeDialog countryCodeDialog = registerActivity.validator;
                    // The listener is set again on each show, always a CallbackDispatcher with
                    // code 0 bound to the activity.
                    countryCodeDialog.listener = new CallbackDispatcher(0, registerActivity);
                    countryCodeDialog.show(registerActivity.getSupportFragmentManager(), registerActivity.tag);
                    return;
                }
                return;
            case 2:
                {
                    String account = String.valueOf(((RegisterBinding) registerActivity.presenter).tvUserId.getText());
                    // The code type sent is always the string "1". The language is the app
                    // language mapped through DeviceUtils.getLanguageType.
                    String codeType = String.valueOf(1);
                    String language = String.valueOf(DeviceUtils.getLanguageType(ActivityUtils.getLanguage(registerActivity)));
                    String areaCode = String.valueOf(((RegisterBinding) registerActivity.presenter).tvPhoneCode.getText());
                    // An empty account stops here with a prompt; which prompt appears depends on
                    // isPhoneMode, not on what was typed.
                    if (StringUtils.isEmpty(account)) {
                        if (registerActivity.isPhoneMode) {
                            registerActivity.showMessageDialog(registerActivity.getString(R.string.please_input_phone_or_email), null);
                            return;
                        } else {
                            registerActivity.showMessageDialog(registerActivity.getString(R.string.ai_please_input_email), null);
                            return;
                        }
                    }
                    if (StringUtils.matches(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$") || StringUtils.matches(account, "^\\d{11}$")) {
                        ((RegisterBinding) registerActivity.presenter).tvGetVcode.setEnabled(false);
                        // The code button was disabled just above, so repeated taps cannot start
                        // another request; this call restyles the button for its disabled state.
                        registerActivity.updateVcodeButtonColor();
                        // Passes the area code as displayed, leading plus included, unlike
                        // registration, which strips it.
                        registerActivity.viewModel.login(areaCode, account, codeType, language, new RegisterResponseCallback(registerActivity, 0));
                        return;
                    }
                    if (registerActivity.isPhoneMode) {
                        registerActivity.showMessageDialog(registerActivity.getString(R.string.phone_or_email_format_error), null);
                        return;
                    } else {
                        registerActivity.showMessageDialog(registerActivity.getString(R.string.ai_email_format_error), null);
                        return;
                    }
                }
            default:
                {
                    // The agreement checkbox is checked before any field. If it is unchecked, the
                    // box shakes, a toast asks for agreement and nothing else is validated.
                    if (!((RegisterBinding) registerActivity.presenter).cbUserAgreeCheck.isChecked()) {
                        AnimUtil.jitterView(((RegisterBinding) registerActivity.presenter).cbUserAgreeCheck);
                        ToastUtils.show(registerActivity, registerActivity.getString(R.string.ai_agree_policy_tip));
                        return;
                    }
                    String areaCode = String.valueOf(((RegisterBinding) registerActivity.presenter).tvPhoneCode.getText());
                    String account = String.valueOf(((RegisterBinding) registerActivity.presenter).tvUserId.getText());
                    String vcode = String.valueOf(((RegisterBinding) registerActivity.presenter).tvVcode.getText());
                    String password = String.valueOf(((RegisterBinding) registerActivity.presenter).tvPassword.getText());
                    String confirmPassword = String.valueOf(((RegisterBinding) registerActivity.presenter).tvPasswordAgain.getText());
                    // Checks run in a fixed order and stop at the first failure: empty account,
                    // account format, verification code, password format, then password match.
                    if (StringUtils.isEmpty(account)) {
                        if (registerActivity.isPhoneMode) {
                            registerActivity.showMessageDialog(registerActivity.getString(R.string.please_input_phone_or_email), null);
                            return;
                        } else {
                            registerActivity.showMessageDialog(registerActivity.getString(R.string.ai_please_input_email), null);
                            return;
                        }
                    }
                    if (StringUtils.matches(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$") || StringUtils.matches(account, "^\\d{11}$")) {
                        // The code needs at least four characters and nothing more: "12" fails,
                        // while "1234" or "abcd" passes.
                        if (StringUtils.isEmpty(vcode) || vcode.length() < 4) {
                            registerActivity.showMessageDialog(registerActivity.getString(R.string.ai_vcode_error), null);
                            return;
                        }
                        // Passwords must be 6 to 16 characters with no whitespace. "abc123"
                        // passes, "abc12" is too short and "abc 1234" fails on the space.
                        if (!StringUtils.matches(password, "^[^\\s]{6,16}$")) {
                            registerActivity.showMessageDialog(registerActivity.getString(R.string.ai_password_format_error), null);
                            return;
                        } else if (!password.equals(confirmPassword)) {
                            registerActivity.showMessageDialog(registerActivity.getString(R.string.ai_password_inconsistency), null);
                            return;
                        } else {
                            AuthViewModel authViewModel = registerActivity.viewModel;
                            RegisterResponseCallback holder2 = new RegisterResponseCallback(registerActivity, 1);
                            // The register call receives this encrypted form, not the typed
                            // password; the typed password is only used in the checks above.
                            String encryptedPassword = ActivityUtils.encrypt(password, "PASSWORD_SALT_PLACEHOLDER");
                            // Removes plus signs from the area code, so "+44" is sent as "44".
                            String areaCodeDigits = areaCode.replace("+", "");
                            // Enqueued directly on authViewModel.api with a LoginCallback of type
                            // 1, which wraps the type-1 RegisterResponseCallback.
                            authViewModel.api.register(areaCodeDigits, account, vcode, encryptedPassword).enqueue(new LoginCallback(holder2, 1));
                            return;
                        }
                    }
                    if (registerActivity.isPhoneMode) {
                        registerActivity.showMessageDialog(registerActivity.getString(R.string.phone_or_email_format_error), null);
                        return;
                    } else {
                        registerActivity.showMessageDialog(registerActivity.getString(R.string.ai_email_format_error), null);
                        return;
                    }
                }
        }
    }
}
