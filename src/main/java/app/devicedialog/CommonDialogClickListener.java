/*
 * Click handler for the two buttons of CommonDialogFragment: action 0 acts as confirm and any
 * other value as cancel, each closing the dialog and then notifying its ConfirmListener if one is
 * set.
 */
package app.devicedialog;

import android.view.View;

public final class CommonDialogClickListener implements View.OnClickListener {
    public final int action;
    public final CommonDialogFragment dialog;

    public CommonDialogClickListener(CommonDialogFragment dialog, int i) {
        this.action = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        CommonDialogFragment commonDialogFragment = this.dialog;
        switch (i) {
            case 0:
                int i2 = CommonDialogFragment.DEFAULT_CODE;
                // The callback is taken first (closing the dialog clears it); the dialog is closed
                // before the callback runs, so the callback may show it again with a result.
                ConfirmListener confirmListener = commonDialogFragment.callback;
                commonDialogFragment.dismiss();
                // Runs the removal now, so onDestroyView has already cleared the fragment's fields
                // by the time onConfirm is called.
                commonDialogFragment.getParentFragmentManager().executePendingTransactions();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                    return;
                }
                return;
            default:
                int i3 = CommonDialogFragment.DEFAULT_CODE;
                commonDialogFragment.dismiss();
                // Read after dismiss, which only schedules the removal, so onDestroyView has not
                // yet cleared the callback here.
                ConfirmListener confirmListener2 = commonDialogFragment.callback;
                if (confirmListener2 != null) {
                    confirmListener2.onCancel();
                    return;
                }
                return;
        }
    }
}
