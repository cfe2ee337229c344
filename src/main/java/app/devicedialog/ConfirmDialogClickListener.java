/*
 * Handles ConfirmDialog button taps: index 0 reports onConfirm, and any other index reports
 * onCancel.
 */
package app.devicedialog;

import android.view.View;

public final class ConfirmDialogClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; ConfirmDialog passes 0 for source and 1 for target.
     */
    public final int index;
    public final ConfirmDialog confirmDialog;

    public ConfirmDialogClickListener(ConfirmDialog confirmDialog, int n) {
        this.index = n;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public final void onClick(View view) {
        // Both branches dismiss first and call the callback only if it is set, so a missing
        // callback still closes the dialog.
        switch (this.index) {
            case 0: {
                int n = ConfirmDialog.NO_OPTION;
                this.confirmDialog.dismiss();
                if (this.confirmDialog.callback == null) return;
                this.confirmDialog.callback.onConfirm();
                return;
            }
            default: {
                int n = ConfirmDialog.NO_OPTION;
                this.confirmDialog.dismiss();
                if (this.confirmDialog.callback == null) return;
                this.confirmDialog.callback.onCancel();
                return;
            }
        }
    }
}
