/*
 * Handles the buttons on the modify-phone screen, with one instance per view. Index 0 closes the
 * screen. Index 1 checks the typed number and asks the user view model to send a code. Any other
 * index checks the code and number and then calls the bind-phone API. Input is read from the
 * binding's text views at click time, and a failed check shows a result dialog instead of making a
 * request.
 */
package com.selviro.velbevan.ui;

import android.view.View;

import com.google.gson.internal.d_2;
import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.StringUtil;
import com.velbevan.audio.R;

import app.user.viewmodel.UserEditCallback;
import app.user.viewmodel.UserViewModel;

/**
 * <p>
 * Click handler for the modify-phone screen: 0 closes it, 1 requests a code, others submit the change.
 */
public final class ModifyPhoneClickListener implements View.OnClickListener {
    public final int index;

    public final ModifyPhoneActivity activity;

    public ModifyPhoneClickListener(ModifyPhoneActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ModifyPhoneActivity modifyPhoneActivity = this.activity;
        switch (this.index) {
            case 0:
                modifyPhoneActivity.finish();
                break;
            case 1:
                String zoneCode = String.valueOf(modifyPhoneActivity.binding.tvAreaCode.getText());
                String phone = String.valueOf(modifyPhoneActivity.binding.tvUserId.getText());
                // The number must be exactly 11 digits: an 11-digit value passes, while a 10-digit
                // value or one containing "+" shows the format error.
                if (!StringUtil.isNullOrEmpty(phone) && StringUtil.isMatch(phone, "^\\d{11}$")) {
                    // Asking for a code for the number already on the account is rejected before
                    // any request is made.
                    if (phone.equals(modifyPhoneActivity.userInfo.getUserName())) {
                        modifyPhoneActivity.showResultDialog(false, modifyPhoneActivity.getString(R.string.ml_input_newphone), null);
                        break;
                    } else {
                        UserViewModel userViewModel = modifyPhoneActivity.viewModel;
                        // The area code text is passed unchanged here, unlike the submit branch,
                        // and the language type comes from the app locale.
                        userViewModel.updatePhone(zoneCode, phone, String.valueOf(3), String.valueOf(MultiLanguageUtils.getLanguageType(MultiLanguageUtils.getAppLocale(modifyPhoneActivity))), new CallbackHandler(12, modifyPhoneActivity));
                        break;
                    }
                } else {
                    modifyPhoneActivity.showResultDialog(false, modifyPhoneActivity.getString(R.string.ml_phone_format_error), null);
                    break;
                }
            default:
                String zoneCode2 = String.valueOf(modifyPhoneActivity.binding.tvAreaCode.getText());
                String phone2 = String.valueOf(modifyPhoneActivity.binding.tvUserId.getText());
                String code = String.valueOf(modifyPhoneActivity.binding.tvCode.getText());
                // The code is checked before the phone format, so an empty code shows its error
                // even if the number is also wrong.
                if (StringUtil.isNullOrEmpty(code)) {
                    modifyPhoneActivity.showResultDialog(false, modifyPhoneActivity.getString(R.string.ml_vcode_error), null);
                    break;
                } else if (StringUtil.isNullOrEmpty(phone2) || !StringUtil.isMatch(phone2, "^\\d{11}$")) {
                    modifyPhoneActivity.showResultDialog(false, modifyPhoneActivity.getString(R.string.ml_phone_format_error), null);
                    break;
                } else {
                    UserViewModel userViewModel2 = modifyPhoneActivity.viewModel;
                    d_2 activityCallback = new d_2(modifyPhoneActivity, 18, phone2);
                    userViewModel2.getClass();
                    // Only this branch strips "+" from the area code: "+44" is sent as "44".
                    // UserEditCallback receives the result along with the new number.
                    userViewModel2.api.bindPhone(zoneCode2.replace("+", ""), phone2, code).enqueue(new UserEditCallback(activityCallback, phone2, 0));
                    break;
                }
        }
    }
}
