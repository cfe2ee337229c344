/*
 * Handles clicks on the change-email screen; the action code picks the button. Code 0 closes the
 * screen, 1 requests a verification code for the new address, and any other code submits the
 * address together with that code. Both network paths first check the address against the same
 * pattern, and their results come back through callbacks bound to the activity.
 */
package com.selviro.velbevan.ui;

import android.view.View;

import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.StringUtil;
import com.velbevan.audio.R;

import bc.ModifyMailBinding;
import app.barcode.Prefs;
import app.user.viewmodel.UserEditCallback;

public final class ModifyMailClickListener implements View.OnClickListener {
    public final ModifyMailActivity activity;
    public final int action;

    public ModifyMailClickListener(ModifyMailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                int defaultInt = ModifyMailActivity.DEFAULT_INT;
                activity.finish();
                return;
            case 1:
                defaultInt = ModifyMailActivity.DEFAULT_INT;
                final String email = String.valueOf(((ModifyMailBinding) activity.binding).tvUserId.getText());

                // The pattern requires word characters, an @, and at least one dot after the
                // domain's first word. An address whose domain is a bare host name with no dot is
                // rejected.
                if (!StringUtil.isNullOrEmpty(email) && StringUtil.isMatch(email, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                    final String countryCode = "";
                    // Re-entering the current address is refused before any request is made.
                    if (email.equals(activity.userInfo.getEmail())) {
                        final String message = activity.getString(R.string.ml_input_newemail);
                        activity.showResultDialog(false, message, null);
                    } else {
                        // The code request goes through updatePhone with an empty country code,
                        // "3", and the app's language type. Its result is handled by
                        // CallbackHandler code 11.
                        activity.viewModel.updatePhone(countryCode, email, String.valueOf(3),
                                String.valueOf(MultiLanguageUtils.getLanguageType(MultiLanguageUtils.getAppLocale(activity))),
                                new CallbackHandler(11, activity));
                    }
                } else {
                    final String message = activity.getString(R.string.ml_email_format_error);
                    activity.showResultDialog(false, message, null);
                }
                return;
            default:
                defaultInt = ModifyMailActivity.DEFAULT_INT;
                final String email2 = String.valueOf(((ModifyMailBinding) activity.binding).tvUserId.getText());
                final String verificationCode = String.valueOf(((ModifyMailBinding) activity.binding).tvCode.getText());
                // An empty verification code is rejected before the address is even checked.
                if (StringUtil.isNullOrEmpty(verificationCode)) {
                    final String message = activity.getString(R.string.ml_vcode_error);
                    activity.showResultDialog(false, message, null);
                } else {
                    if (!StringUtil.isNullOrEmpty(email2) && StringUtil.isMatch(email2, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                        // The country code stays empty, since removing "+" from an empty string
                        // changes nothing.
                        final String countryCode2 = "".replace("+", "");
                        // The result goes to a UserEditCallback that carries the new address, a
                        // Prefs built with the activity, code 14 and that address, and the value
                        // 1.
                        activity.viewModel.api.updateEmail(countryCode2, email2, verificationCode)
                                .enqueue(new UserEditCallback(new Prefs(activity, 14, email2), email2, 1));
                    } else {
                        final String message = activity.getString(R.string.ml_email_format_error);
                        activity.showResultDialog(false, message, null);
                    }
                }
        }
    }
}
