/*
 * Handles the buttons of the password reset screen in EditPasswordActivity, chosen by the action
 * code. Code 0 opens a country code dialog. Code 1 checks the account field and calls
 * authViewModel.login with type "2". Any other code checks the account, both passwords and the
 * verification code before calling authViewModel.resetPassword. Every failed check shows a result
 * dialog and stops. phoneMode changes only the message wording, never which formats are accepted.
 * Results come back through EditPasswordCallback with index 0 or 1.
 */
package app.callback;

import android.view.View;

import core.CallbackDispatcher;
import lb.EditPasswordBinding;
import device.DeviceUtils;
import app.common.ActivityUtils;
import app.ui.dialog.CountryCodeDialog;
import app.util.StringUtils;
import com.selviro.ai.ui.EditPasswordActivity;
import com.velbevan.audio.R;

public final class EditPasswordClickListener implements View.OnClickListener {

    public final int action;
    public final EditPasswordActivity activity;

    public EditPasswordClickListener(EditPasswordActivity editPasswordActivity, int i) {
        this.action = i;
        this.activity = editPasswordActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        EditPasswordActivity editPasswordActivity = this.activity;
        switch (i) {
            case 0:
                // The dialog is created on first use and reused for later taps.
                if (editPasswordActivity.countryCodeDialog == null) {
                    editPasswordActivity.countryCodeDialog = new CountryCodeDialog();
                }
                // The dialog is shown only if it is not already added, and each showing installs a
                // fresh CallbackDispatcher 23 as its listener.
                if (!editPasswordActivity.countryCodeDialog.isAdded()) {
                    final CountryCodeDialog countryCodeDialogEditPassword = editPasswordActivity.countryCodeDialog;
                    countryCodeDialogEditPassword.listener = new CallbackDispatcher(23, editPasswordActivity);
                    countryCodeDialogEditPassword.show(editPasswordActivity.getSupportFragmentManager(), editPasswordActivity.tag);
                }
                break;
            case 1:
                int i2 = EditPasswordActivity.DEFAULT_MODE;
                String email2 = String.valueOf(((EditPasswordBinding) editPasswordActivity.presenter).etUserId.getText());
                // type is always "2" here. code is derived from the activity's language through
                // DeviceUtils.getLanguageType.
                String type = String.valueOf(2);
                String code = String.valueOf(DeviceUtils.getLanguageType(ActivityUtils.getLanguage(editPasswordActivity)));
                String inputCode2 = String.valueOf(((EditPasswordBinding) editPasswordActivity.presenter).tvPhoneCode.getText());
                // An empty account field only shows a prompt. phoneMode picks between the
                // phone-or-email wording and the email-only wording.
                if (StringUtils.isEmpty(email2)) {
                    if (editPasswordActivity.phoneMode) {
                        editPasswordActivity.showResultDialog(editPasswordActivity.getString(R.string.please_input_phone_or_email), null);
                    } else {
                        editPasswordActivity.showResultDialog(editPasswordActivity.getString(R.string.ai_please_input_email), null);
                    }
                } else {
                    if (!StringUtils.matches(email2, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$") && !StringUtils.matches(email2, "^\\d{11}$")) {
                        if (editPasswordActivity.phoneMode) {
                            editPasswordActivity.showResultDialog(editPasswordActivity.getString(R.string.phone_or_email_format_error), null);
                        } else {
                            editPasswordActivity.showResultDialog(editPasswordActivity.getString(R.string.ai_email_format_error), null);
                        }
                        break;
                    }
                    ((EditPasswordBinding) editPasswordActivity.presenter).tvRetrievePassword.setEnabled(false);
                    editPasswordActivity.updateSubmitEnabled();
                    editPasswordActivity.authViewModel.login(inputCode2, email2, type, code, new EditPasswordCallback(editPasswordActivity, 0));
                }
                break;
            default:
                int i3 = EditPasswordActivity.DEFAULT_MODE;
                // Each field is read with String.valueOf, so a null text turns into the string
                // "null" rather than throwing.
                String inputCode3 = String.valueOf(((EditPasswordBinding) editPasswordActivity.presenter).tvPhoneCode.getText());
                String email3 = String.valueOf(((EditPasswordBinding) editPasswordActivity.presenter).etUserId.getText());
                String verifyCode3 = String.valueOf(((EditPasswordBinding) editPasswordActivity.presenter).etVcode.getText());
                String password3 = String.valueOf(((EditPasswordBinding) editPasswordActivity.presenter).etPassword.getText());
                String confirmPassword3 = String.valueOf(((EditPasswordBinding) editPasswordActivity.presenter).etPasswordAgain.getText());
                if (StringUtils.isEmpty(email3)) {
                    if (editPasswordActivity.phoneMode) {
                        editPasswordActivity.showResultDialog(editPasswordActivity.getString(R.string.please_input_phone_or_email), null);
                    } else {
                        editPasswordActivity.showResultDialog(editPasswordActivity.getString(R.string.ai_please_input_email), null);
                    }
                    break;
                } else {
                    // This is the same account rule as code 1: an email-like string or exactly 11
                    // digits.
                    if (!StringUtils.matches(email3, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$") && !StringUtils.matches(email3, "^\\d{11}$")) {
                        if (editPasswordActivity.phoneMode) {
                            editPasswordActivity.showResultDialog(editPasswordActivity.getString(R.string.phone_or_email_format_error), null);
                        } else {
                            editPasswordActivity.showResultDialog(editPasswordActivity.getString(R.string.ai_email_format_error), null);
                        }
                        break;
                    }
                    // Both passwords must be 6 to 16 characters with no whitespace. "abc123"
                    // passes, "abc12" is too short, and "abc 123" fails on the space. Each format
                    // is checked before the two are compared, so a format error is reported ahead
                    // of a mismatch.
                    if (!StringUtils.matches(password3, "^[^\\s]{6,16}$")) {
                        editPasswordActivity.showResultDialog(editPasswordActivity.getString(R.string.ai_password_format_error), null);
                        break;
                    } else if (!StringUtils.matches(confirmPassword3, "^[^\\s]{6,16}$")) {
                        editPasswordActivity.showResultDialog(editPasswordActivity.getString(R.string.ai_password_format_error), null);
                        break;
                    } else if (!password3.equals(confirmPassword3)) {
                        editPasswordActivity.showResultDialog(editPasswordActivity.getString(R.string.ai_password_inconsistency), null);
                        break;
                    } else if (!StringUtils.isEmpty(verifyCode3) && verifyCode3.length() >= 4) {
                        editPasswordActivity.authViewModel.resetPassword(inputCode3, email3, verifyCode3, password3, new EditPasswordCallback(editPasswordActivity, 1));
                        break;
                    } else {
                        editPasswordActivity.showResultDialog(editPasswordActivity.getString(R.string.ai_vcode_format_error), null);
                        break;
                    }
                }
        }
    }
}
