/*
 * Retrofit callback for a login request made from LoginActivity. A reply with error code 0 opens
 * the home screen, records two session flags and closes the login screen. Every other outcome,
 * including a transport failure, shows a failure dialog.
 */
package com.selviro.velbevan.ui;

import com.selviro.lib.util.ActivityUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.velbevan.data.response.LoginResponse;
import com.velbevan.audio.R;

import bc.LoginBinding;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public final class LoginResultCallback implements Callback {
    public final LoginActivity activity;

    public LoginResultCallback(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        String message = activity.getString(R.string.ml_login_fail);
        int code = LoginActivity.DEFAULT_INT;
        activity.showResultDialog(message, false);
    }

    @Override
    public void onResponse(Call call, Response response) {
        final int code = LoginActivity.DEFAULT_INT;

        if (response.isSuccessful()) {
            final LoginResponse loginResponse = (LoginResponse) response.body();
            // A 2xx reply can still be a refusal. A null body or a nonzero error code falls
            // through to the dialog, which uses the server's message when a body exists.
            if (loginResponse != null && loginResponse.getErrorCode() == 0) {
                ActivityUtil.jump(activity, HomeActivity.class);
                final SpUtil spUtil = SpUtil.getInstance();
                spUtil.putBoolean("visitor", false);
                // Records that this is not a visitor session, and stores whether the switch-user
                // control was selected at the moment of login.
                spUtil.putBoolean("is_login_mode", ((LoginBinding) activity.binding).tvSwitchUser.isSelected());
                activity.finish();
            } else {
                final String message = loginResponse != null
                        ? loginResponse.getMessage()
                        : activity.getString(R.string.ml_login_fail);
                activity.showResultDialog(message, false);
            }
        } else {
            // Non-2xx statuses get the generic login failure text, because the reply body is not
            // read.
            final String message = activity.getString(R.string.ml_login_fail);
            activity.showResultDialog(message, false);
        }
    }
}
