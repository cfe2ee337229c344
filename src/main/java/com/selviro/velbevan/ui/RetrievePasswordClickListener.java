/*
 * Handles the clicks on the retrieve-password screen, and the action given at construction chooses
 * the behaviour. Action 0 closes the activity, 1 validates the account and requests a verification
 * code, 2 clears the account field, and any other value validates the whole form and resets the
 * password. All input is read from the activity's binding. The visibility of tvAreaCode chooses
 * between the 11-digit phone rule and the email rule. Requests go out through the activity's
 * viewModel with a RetrievePasswordCallback whose action matches: 0 for the code, 1 for the reset.
 */
package com.selviro.velbevan.ui;

import android.view.View;

import binding.RetrievePasswordBinding;
import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.SecretUtil;
import com.selviro.lib.util.StringUtil;
import com.velbevan.audio.R;

public final class RetrievePasswordClickListener implements View.OnClickListener {

    public final int action;

    public final RetrievePasswordActivity activity;

    public RetrievePasswordClickListener(final RetrievePasswordActivity context, final int action) {
        this.action = action;
        activity = context;
    }

    @Override
    public void onClick(final View view) {
        switch (action) {

            case 0:
                activity.finish();
                break;

            case 1:
                String account = String.valueOf(((RetrievePasswordBinding) activity.binding).tvUserId.getText());
                // type and code are the fixed values 2 and 86, sent as strings. locale is the
                // language type derived from the app's current locale.
                String type = String.valueOf(2);
                String locale = String.valueOf(MultiLanguageUtils.getLanguageType(MultiLanguageUtils.getAppLocale(activity)));
                String code = String.valueOf(86);
                if (StringUtil.isNullOrEmpty(account)) {
                    activity.showTipDialog(false, activity.getString(R.string.please_input_email), null);
                } else {
                    // A visible area code means the user is entering a phone number, which must be
                    // exactly 11 digits: 13800000000 passes and a 10-digit number fails. Otherwise
                    // the account must match the email pattern.
                    if (((RetrievePasswordBinding) activity.binding).tvAreaCode.getVisibility() == View.VISIBLE) {
                        if (!StringUtil.isMatch(account, "^\\d{11}$")) {
                            activity.showTipDialog(false, activity.getString(R.string.ml_phonenum_err), null);
                            return;
                        }
                    } else if (!StringUtil.isMatch(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                        activity.showTipDialog(false, activity.getString(R.string.ml_email_format_error), null);
                        return;
                    }
                    ((RetrievePasswordBinding) activity.binding).tvGetVcode.setEnabled(false);
                    activity.updateEmailColor();
                    activity.viewModel.updatePhone(code, account, type, locale, new RetrievePasswordCallback(activity, 0));
                }
                break;

            case 2:
                ((RetrievePasswordBinding) activity.binding).tvUserId.setText("");
                break;

            default:
                String userCode = String.valueOf(86);
                String phoneNumber = String.valueOf(((RetrievePasswordBinding) activity.binding).tvUserId.getText());
                String vcode = String.valueOf(((RetrievePasswordBinding) activity.binding).tvVcode.getText());
                String pwd0 = String.valueOf(((RetrievePasswordBinding) activity.binding).tvVpassword.getText());
                String pwd = String.valueOf(((RetrievePasswordBinding) activity.binding).tvPassword.getText());
                boolean areaCodeShown = ((RetrievePasswordBinding) activity.binding).tvAreaCode.getVisibility() == View.VISIBLE;
                // The checks run in order, and only the first one that fails is shown.
                if (areaCodeShown && !StringUtil.isMatch(phoneNumber, "^\\d{11}$")) {
                    activity.showTipDialog(false, activity.getString(R.string.ml_phonenum_err), null);
                } else if (!StringUtil.isMatch(pwd, "^[a-zA-Z][0-9a-zA-Z]{5,15}$")) {
                    activity.showTipDialog(false, activity.getString(R.string.zln_password_format_error), null);
                } else if (!pwd0.equals(pwd)) {
                    activity.showTipDialog(false, activity.getString(R.string.ml_password_err), null);
                } else if (StringUtil.isNullOrEmpty(vcode) || vcode.length() < 4) {
                    activity.showTipDialog(false, activity.getString(R.string.zln_vcode_format_error), null);
                } else {
                    RetrievePasswordCallback callback = new RetrievePasswordCallback(activity, 1);
                    // userCode is always 86, so removing "+" leaves it unchanged.
                    String countryCode = userCode.replace("+", "");
                    // The new password is sent only as the output of SecretUtil.genHmacSha1, and
                    // that same value fills both password arguments.
                    String hashedPassword = SecretUtil.genHmacSha1(pwd, "HMAC_KEY_PLACEHOLDER");
                    // The call goes to the viewModel's api directly and is enqueued, so the result
                    // arrives asynchronously in the callback with action 1.
                    activity.viewModel.api.resetPassword(countryCode, phoneNumber, vcode, hashedPassword, hashedPassword).enqueue(callback);
                }
        }
    }

}
