/*
 * Click handler for TitleIconDialogFragment: action 0 confirms and any other value cancels; both
 * close the dialog first and then call the matching method of its CallbackDispatcher if set.
 */
package app.devicedialog;

import android.view.View;

import app.callback.CallbackDispatcher;

public final class TitleIconDialogClickListener implements View.OnClickListener {
    public final int action;
    public final TitleIconDialogFragment dialog;

    public TitleIconDialogClickListener(TitleIconDialogFragment dialog, int i) {
        this.action = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        TitleIconDialogFragment titleIconDialogFragment = this.dialog;
        switch (i) {
            case 0:
                int i2 = TitleIconDialogFragment.DEFAULT_CODE;
                titleIconDialogFragment.dismiss();
                // Read after dismiss, which only schedules the removal; onDestroyView clears the
                // field later, so the dispatcher is still present here when the caller set one.
                CallbackDispatcher callbackDispatcher = titleIconDialogFragment.callback;
                if (callbackDispatcher != null) {
                    callbackDispatcher.onConfirm();
                    return;
                }
                return;
            default:
                int i3 = TitleIconDialogFragment.DEFAULT_CODE;
                titleIconDialogFragment.dismiss();
                CallbackDispatcher callbackDispatcher2 = titleIconDialogFragment.callback;
                if (callbackDispatcher2 != null) {
                    callbackDispatcher2.onCancel();
                    return;
                }
                return;
        }
    }
}
