/*
 * Serves the user info screen as the callback for three flows. A failed result logs the user out:
 * it enqueues the logout call and clears EqConstants.instance. It then opens LoginActivity with
 * the autoJumpAi flag and finishes the screen. A valid entered nickname is sent through the API's
 * updateNickname, and confirming a prompt enqueues deleteAccount with a SharedResponseCallback.
 * The type passed to the constructor is not stored.
 */
package app.callback;

import android.content.Intent;

import app.config.EqConstants;
import app.core.SharedResponseCallback;
import app.ui.dialog.CommonEditListener;
import app.ui.dialog.ConfirmListener;
import app.util.StringUtils;
import app.viewmodel.AuthViewModel;
import app.viewmodel.EditUserCallback;
import app.viewmodel.ResultListener;
import com.google.gson.internal.d_2;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.UserInfoActivity;
import com.selviro.velbevan.ui.CallbackHandler;
import com.velbevan.audio.R;

public final class UserInfoEditCallback implements ResultListener, CommonEditListener, ConfirmListener {
    public final UserInfoActivity activity;

    public UserInfoEditCallback(UserInfoActivity activity, int type) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        UserInfo userInfo = (UserInfo) obj;
    }

    @Override
    public final void onFail() {
        UserInfoActivity activity = this.activity;
        AuthViewModel authViewModel = activity.viewModel;
        authViewModel.api.logout().enqueue(new CallbackHandler(5, authViewModel));
        EqConstants.instance.clear();
        Intent intent = new Intent(activity, LoginActivity.class);
        // Passes the screen's autoJumpAi flag to the login screen under "is_auto_jump_ai".
        intent.putExtra("is_auto_jump_ai", activity.autoJumpAi);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public final void onInput(String str) {
        boolean valid;
        UserInfoActivity activity = this.activity;
        // Allows 1 to 19 non-whitespace characters. "Alex_2" passes, "Alex 2" fails on the space,
        // and an empty string or a 20-character name fails on length.
        valid = StringUtils.matches(str, "^\\S{1,19}$");
        if (!valid) {
            activity.showTipDialog(activity.getString(R.string.please_input_correct_nickname), null);
            return;
        }
        AuthViewModel authViewModel = activity.viewModel;
        d_2 callback = new d_2(this, 12, str);
        if (StringUtils.isEmpty(str) || str.length() > 20) {
            callback.onFail();
        } else {
            // The request's outcome goes to an EditUserCallback of type 2, which wraps the d_2
            // callback built above together with the nickname.
            authViewModel.api.updateNickname(str).enqueue(new EditUserCallback(callback, str, 2));
        }
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        UserInfoActivity activity = this.activity;
        AuthViewModel authViewModel = activity.viewModel;
        CallbackDispatcher holder3 = new CallbackDispatcher(6, this);
        // The delete request reports through a SharedResponseCallback of type 1 on the view model,
        // carrying a CallbackDispatcher with code 6 bound to this object.
        authViewModel.api.deleteAccount().enqueue(new SharedResponseCallback(authViewModel, 1, holder3));
    }
}
