/*
 * Click handler for PrivacyPolicyDialog: action 0 closes the dialog and calls onConfirm on its
 * listener, and any other action closes it and calls onCancel.
 */
package app.devicedialog;

import android.view.View;

import com.selviro.velbevan.ui.CallbackHandler;

public final class PickerDialogClickListener implements View.OnClickListener {
    public final int action;
    public final PrivacyPolicyDialog dialog;

    public PickerDialogClickListener(PrivacyPolicyDialog dialog, int i) {
        this.action = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        PrivacyPolicyDialog privacyPolicyDialog = this.dialog;
        switch (i) {
            case 0:
                int i2 = PrivacyPolicyDialog.NO_OPTION;
                // dismiss comes first in every branch; the listener is read right after, and if it
                // is null the click only closes the dialog.
                privacyPolicyDialog.dismiss();
                CallbackHandler callbackHandler = privacyPolicyDialog.listener;
                if (callbackHandler != null) {
                    callbackHandler.onConfirm();
                    return;
                }
                return;
            // Action 1 and every value other than 0 and 1 behave the same: close, then onCancel.
            case 1:
                int i3 = PrivacyPolicyDialog.NO_OPTION;
                privacyPolicyDialog.dismiss();
                CallbackHandler callbackHandler2 = privacyPolicyDialog.listener;
                if (callbackHandler2 != null) {
                    callbackHandler2.onCancel();
                    return;
                }
                return;
            default:
                int i4 = PrivacyPolicyDialog.NO_OPTION;
                privacyPolicyDialog.dismiss();
                CallbackHandler callbackHandler3 = privacyPolicyDialog.listener;
                if (callbackHandler3 != null) {
                    callbackHandler3.onCancel();
                    return;
                }
                return;
        }
    }
}
