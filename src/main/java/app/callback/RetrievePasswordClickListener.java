/*
 * Handles the retrieve-password screen's clicks, chosen by the mode given at construction. Mode 0
 * opens the country-code picker. Mode 1 checks the account and asks the view model for a
 * verification code. Other modes check the whole form and submit a password reset. Each check
 * failure shows one tip dialog and stops, with messages that differ between phone mode and
 * email-only mode.
 */
package app.callback;

import android.view.View;

import com.selviro.ai.ui.RetrievePasswordActivity;
import com.velbevan.audio.R;

import app.aibinding.RetrievePasswordBinding;
import device.DeviceUtils;
import app.common.ActivityUtils;
import app.ui.dialog.CountryCodeDialog;
import app.util.StringUtils;

public final class RetrievePasswordClickListener implements View.OnClickListener {

    public final int mode;
    public final RetrievePasswordActivity activity;

    public RetrievePasswordClickListener(RetrievePasswordActivity activity, int i) {
        mode = i;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                // The picker is created on first use and then reused. The isAdded check keeps a
                // second tap from showing it again while it is attached, and its listener is reset
                // before each show.
                if (activity.codeHelper == null) {
                    activity.codeHelper = new CountryCodeDialog();
                }
                if (!activity.codeHelper.isAdded()) {
                    CountryCodeDialog helper = activity.codeHelper;
                    helper.listener = new CallbackDispatcher(1, activity);
                    helper.show(activity.getSupportFragmentManager(), activity.tag);
                }
                break;
            }
            case 1: {
                String account = String.valueOf(((RetrievePasswordBinding) activity.presenter).tvUserId.getText());
                // sType is the fixed value "2", and sIMEI holds the language type derived from the
                // app language; both are passed to login as strings.
                String sType = String.valueOf(2);
                String sIMEI = String.valueOf(DeviceUtils.getLanguageType(ActivityUtils.getLanguage(activity)));
                String nationCode = String.valueOf(((RetrievePasswordBinding) activity.presenter).tvPhoneCode.getText());
                if (StringUtils.isEmpty(account)) {
                    if (activity.isPhoneMode) {
                        String msg = activity.getString(R.string.please_input_phone_or_email);
                        activity.showTipDialog(msg, null);
                    } else {
                        String msg = activity.getString(R.string.ai_please_input_email);
                        activity.showTipDialog(msg, null);
                    }
                } else {
                    String emailReg = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
                    String phoneReg = "^\\d{11}$";
                    if (StringUtils.matches(account, emailReg) || StringUtils.matches(account, phoneReg)) {
                        ((RetrievePasswordBinding) activity.presenter).tvGetVcode.setEnabled(false);
                        activity.updateGetCodeColor();
                        RetrievePasswordCallback callback = new RetrievePasswordCallback(activity, 0);
                        activity.viewModel.login(nationCode, account, sType, sIMEI, callback);
                    } else {
                        if (activity.isPhoneMode) {
                            String msg = activity.getString(R.string.phone_or_email_format_error);
                            activity.showTipDialog(msg, null);
                        } else {
                            String msg = activity.getString(R.string.ai_email_format_error);
                            activity.showTipDialog(msg, null);
                        }
                    }
                }
                break;
            }
            default: {
                String nationCode = String.valueOf(((RetrievePasswordBinding) activity.presenter).tvPhoneCode.getText());
                String account = String.valueOf(((RetrievePasswordBinding) activity.presenter).tvUserId.getText());
                String verifyCode = String.valueOf(((RetrievePasswordBinding) activity.presenter).tvVcode.getText());
                String password = String.valueOf(((RetrievePasswordBinding) activity.presenter).tvPassword.getText());
                String passwordConfirm = String.valueOf(((RetrievePasswordBinding) activity.presenter).tvPasswordAgain.getText());
                String emailReg = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
                String phoneReg = "^\\d{11}$";
                // Checks run in a fixed order and only the first failure is reported: account
                // present, account format, password, confirmation, match, then code.
                if (StringUtils.isEmpty(account)) {
                    if (activity.isPhoneMode) {
                        String msg = activity.getString(R.string.please_input_phone_or_email);
                        activity.showTipDialog(msg, null);
                    } else {
                        String msg = activity.getString(R.string.ai_please_input_email);
                        activity.showTipDialog(msg, null);
                    }
                } else if (!StringUtils.matches(account, emailReg) &&
                        !StringUtils.matches(account, phoneReg)) {
                    if (activity.isPhoneMode) {
                        String msg = activity.getString(R.string.phone_or_email_format_error);
                        activity.showTipDialog(msg, null);
                    } else {
                        String msg = activity.getString(R.string.ai_email_format_error);
                        activity.showTipDialog(msg, null);
                    }
                } else if (!StringUtils.matches(password, "^[^\\s]{6,16}$")) {
                    String msg = activity.getString(R.string.ai_password_format_error);
                    activity.showTipDialog(msg, null);
                } else if (!StringUtils.matches(passwordConfirm, "^[^\\s]{6,16}$")) {
                    String msg = activity.getString(R.string.ai_password_format_error);
                    activity.showTipDialog(msg, null);
                } else if (!password.equals(passwordConfirm)) {
                    String msg = activity.getString(R.string.ai_password_inconsistency);
                    activity.showTipDialog(msg, null);
                } else if (StringUtils.isEmpty(verifyCode) || verifyCode.length() < 4) {
                    String msg = activity.getString(R.string.ai_vcode_format_error);
                    activity.showTipDialog(msg, null);
                } else {
                    // Only a form that passes every check reaches the reset call, with the nation
                    // code taken from the phone-code label.
                    RetrievePasswordCallback callback = new RetrievePasswordCallback(activity, 1);
                    activity.viewModel.resetPassword(nationCode, account, verifyCode, password, callback);
                }
            }
        }
    }
}
