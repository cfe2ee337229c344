/*
 * Click handler for the discount dialog. Action 0 dismisses the dialog and, if a callback is set,
 * calls submitPayment on that callback's activity; any other action only dismisses.
 */
package app.ui.dialog;

import android.view.View;

import app.callback.AuthPayCallback;

public final class DiscountClickListener implements View.OnClickListener {

    public final int action;

    public final DiscountDialog owner;

    public DiscountClickListener(DiscountDialog dialog, int action) {
        this.action = action;
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int value = DiscountDialog.DEFAULT_VALUE;
                // Dismissal comes first, so submitPayment runs while the dialog is already
                // closing; a null listener means the click only closes it.
                this.owner.dismiss();
                AuthPayCallback callback = this.owner.listener;
                if (callback != null) {
                    callback.activity.submitPayment();
                }
                break;
            default:
                value = DiscountDialog.DEFAULT_VALUE;
                this.owner.dismiss();
        }

    }
}
