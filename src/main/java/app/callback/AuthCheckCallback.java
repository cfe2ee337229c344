/*
 * Handles the result of an authorization check for AuthPayActivity. A Boolean true schedules
 * DelayedTask 24 on DecoderHolder.instance after 500 ms. A false result or a failure hides the
 * loading dialog and shows the auth_fail tip.
 */
package app.callback;

import app.audio.DecoderHolder;
import helper.DelayedTask;
import app.viewmodel.AuthPayCallback;
import com.selviro.ai.ui.AuthPayActivity;
import com.velbevan.audio.R;

public final class AuthCheckCallback implements AuthPayCallback {
    public final AuthPayActivity activity;

    public AuthCheckCallback(AuthPayActivity authPayActivity) {
        this.activity = authPayActivity;
    }

    @Override // app.viewmodel.AuthPayCallback
    public final void onSuccess(Object obj) {
        // obj must be a Boolean. Any other type throws ClassCastException, and null throws
        // NullPointerException on unboxing.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        AuthPayActivity this_ = this.activity;
        if (!booleanValue) {
            int unused = AuthPayActivity.initialFlag;
            this_.hideLoadingDialog();
            this_.showTipDialog(this_.getString(R.string.auth_fail), null);
            return;
        }
        // On success the loading dialog is left showing, and the delayed task carries this
        // callback.
        DecoderHolder.instance.postDelayed(new DelayedTask(24, this), 500L);
    }

    @Override // app.viewmodel.AuthPayCallback
    public final void onFail() {
        int unused = AuthPayActivity.initialFlag;
        AuthPayActivity this_ = this.activity;
        this_.hideLoadingDialog();
        this_.showTipDialog(this_.getString(R.string.auth_fail), null);
    }
}
