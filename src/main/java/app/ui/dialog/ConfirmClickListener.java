/*
 * Routes clicks on a message dialog's buttons by action code. Code 0 dismisses the dialog and
 * calls the owner's callback onConfirm, code 1 dismisses and calls onCancel, and any other code
 * does nothing visible.
 */
package app.ui.dialog;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {

    public final int action;

    public final CommonMessageDialog owner;

    public ConfirmClickListener(CommonMessageDialog dialog, int action) {
        this.action = action;
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed before its callback runs, and a null callback means the click
        // only dismisses.
        switch (this.action) {
            case 0:
                int value = CommonMessageDialog.DEFAULT_ICON;
                this.owner.dismiss();
                if (this.owner.callback != null) {
                    this.owner.callback.onConfirm();
                }
                break;
            case 1:
                value = CommonMessageDialog.DEFAULT_ICON;
                this.owner.dismiss();
                if (this.owner.callback != null) {
                    this.owner.callback.onCancel();
                }
                break;
            default:
                value = CommonMessageDialog.DEFAULT_ICON;
        }

    }
}
