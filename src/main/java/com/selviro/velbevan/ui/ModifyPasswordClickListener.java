/*
 * Handles the two click actions of the password change screen in one listener, picked by mode: 0
 * closes the activity and any other value submits the form. Submission checks both input fields
 * against the same pattern and stops with a format error at the first one that fails. It then
 * hashes both values with HMAC-SHA1 and sends them through the view model's API, and a
 * UserActionCallback receives the result.
 */
package com.selviro.velbevan.ui;

import android.view.View;

import app.callback.CallbackDispatcher;
import bc.ModifyPasswordBinding;
import com.selviro.lib.util.SecretUtil;
import com.selviro.lib.util.StringUtil;
import com.velbevan.audio.R;
import app.user.viewmodel.UserActionCallback;
import app.user.viewmodel.UserViewModel;

public final class ModifyPasswordClickListener implements View.OnClickListener {
    public final int mode;
    public final ModifyPasswordActivity activity;

    public ModifyPasswordClickListener(ModifyPasswordActivity modifyPasswordActivity, int i) {
        this.mode = i;
        this.activity = modifyPasswordActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int currentMode = mode;
        ModifyPasswordActivity modifyPasswordActivity = activity;
        switch (currentMode) {
            case 0:
                int unused = ModifyPasswordActivity.DEFAULT_INT;
                modifyPasswordActivity.finish();
                return;
            default:
                int unused2 = ModifyPasswordActivity.DEFAULT_INT;
                // Reads tvNewpassword as the new value and tvOldpassword as the second value;
                // String.valueOf turns a null text into the string null, which then fails the
                // pattern.
                String newPassword = String.valueOf(((ModifyPasswordBinding) modifyPasswordActivity.binding).tvNewpassword.getText());
                String confirmPassword = String.valueOf(((ModifyPasswordBinding) modifyPasswordActivity.binding).tvOldpassword.getText());
                // The pattern needs a leading letter followed by 5 to 15 letters or digits, 6 to
                // 16 characters in all: a12345 passes, while 1abcde and abc12 fail.
                if (!StringUtil.isMatch(newPassword, "^[a-zA-Z][0-9a-zA-Z]{5,15}$")) {
                    modifyPasswordActivity.showResultDialog(false, modifyPasswordActivity.getString(R.string.zln_password_format_error), null);
                    return;
                }
                if (!StringUtil.isMatch(confirmPassword, "^[a-zA-Z][0-9a-zA-Z]{5,15}$")) {
                    modifyPasswordActivity.showResultDialog(false, modifyPasswordActivity.getString(R.string.zln_password_format_error), null);
                    return;
                }
                UserViewModel userViewModel = modifyPasswordActivity.viewModel;
                UserActionCallback userActionCallback = new UserActionCallback(new CallbackDispatcher(28, modifyPasswordActivity), 3);
                userViewModel.getClass();
                // Both values are hashed with the same key, so the request carries the hashes
                // rather than the typed text.
                String newPasswordHash = SecretUtil.genHmacSha1(newPassword, "HMAC_KEY_PLACEHOLDER");
                String confirmPasswordHash = SecretUtil.genHmacSha1(confirmPassword, "HMAC_KEY_PLACEHOLDER");
                // The call is asynchronous: the callback built above, with dispatcher code 28 and
                // type 3, receives the outcome, and this method returns at once.
                userViewModel.api.updatePassword(newPasswordHash, confirmPasswordHash).enqueue(userActionCallback);
                return;
        }
    }
}
