/*
 * Finishes a payment step for an AuthPayResultCallback once that callback's 500 ms delay has
 * passed. Code 0 hides the loading dialog, calls analytics.G() and shows auth_success. Any other
 * code hides the dialog and shows payment_failed.
 */
package app.callback;

import core.CallbackDispatcher;
import app.util.StringUtils;
import com.selviro.ai.ui.AuthPayActivity;
import com.velbevan.audio.R;

public final class AuthPayResultRunnable implements Runnable {
    public final int action;
    public final AuthPayResultCallback callback;

    public AuthPayResultRunnable(AuthPayResultCallback authPayResultCallback, int i) {
        this.action = i;
        this.callback = authPayResultCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        AuthPayResultCallback authPayResultCallback = this.callback;
        switch (i) {
            case 0:
                authPayResultCallback.getClass();
                int unused = AuthPayActivity.initialFlag;
                AuthPayActivity authPayActivity = authPayResultCallback.activity;
                authPayActivity.hideLoadingDialog();
                StringUtils.analytics.G();
                // Only this branch passes a follow-up to showTipDialog, a CallbackDispatcher 19
                // wrapping the originating callback. The failure branch passes null.
                authPayActivity.showTipDialog(authPayActivity.getString(R.string.auth_success), new CallbackDispatcher(19, authPayResultCallback));
                break;
            default:
                authPayResultCallback.getClass();
                int unused2 = AuthPayActivity.initialFlag;
                AuthPayActivity authPayActivity2 = authPayResultCallback.activity;
                authPayActivity2.hideLoadingDialog();
                authPayActivity2.showTipDialog(authPayActivity2.getString(R.string.payment_failed), null);
                break;
        }
    }
}
