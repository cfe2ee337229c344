/*
 * Runs payment result UI on the activity, and kind chooses the message: 0 and the default report a
 * failed payment, 1 a cancelled one. Each branch hides the loading dialog before showing a tip
 * dialog.
 */
package app.callback;

import com.selviro.ai.ui.AuthPayActivity;
import com.velbevan.audio.R;

public final class AuthPayRunnable implements Runnable {
    public final int kind;
    public final AuthPayActivity activity;

    public AuthPayRunnable(AuthPayActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        AuthPayActivity activity2 = activity;
        switch (kind) {
            case 0:
                int i = AuthPayActivity.initialFlag;
                // Skipped when the fragment manager reports its state saved, so no dialog is shown
                // in that state.
                if (!activity2.getSupportFragmentManager().isStateSaved()) {
                    // Only this branch clears waitingForPayment and checks fragment state; the
                    // other two show their dialog without either step.
                    activity2.waitingForPayment = false;
                    activity2.hideLoadingDialog();
                    activity2.showTipDialog(activity2.getString(R.string.payment_failed), null);
                }
                return;
            case 1:
                int i2 = AuthPayActivity.initialFlag;
                activity2.hideLoadingDialog();
                activity2.showTipDialog(activity2.getString(R.string.pay_cancel), null);
                return;
            default:
                int i3 = AuthPayActivity.initialFlag;
                activity2.hideLoadingDialog();
                activity2.showTipDialog(activity2.getString(R.string.payment_failed), null);
                return;
        }
    }
}
