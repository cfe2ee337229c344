/*
 * Shared click handler that closes one of three dialog fragment types, chosen by an action number
 * set at construction.
 */
package app.devicedialog;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public final class DismissClickListener implements View.OnClickListener {
    public final int action;
    public final DialogFragment fragment;

    public DismissClickListener(DialogFragment dialogFragment, int i) {
        this.action = i;
        this.fragment = dialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        DialogFragment dialogFragment = this.fragment;
        // The action must match the fragment's type: 0 needs an OptionPickerDialogFragment, 1 a
        // ViewBindingFragment, and any other value a TimePickerDialog, or the cast throws
        // ClassCastException.
        switch (i) {
            case 0:
                OptionPickerDialogFragment optionPickerDialogFragment = (OptionPickerDialogFragment) dialogFragment;
                int i2 = OptionPickerDialogFragment.DEFAULT_CODE;
                optionPickerDialogFragment.dismiss();
                return;
            case 1:
                ViewBindingFragment viewBindingFragment = (ViewBindingFragment) dialogFragment;
                int i3 = ViewBindingFragment.NO_OPTION;
                viewBindingFragment.dismiss();
                return;
            default:
                TimePickerDialog timePickerDialog = (TimePickerDialog) dialogFragment;
                int i4 = TimePickerDialog.NO_OPTION;
                // Only this branch reports the close, calling onCancel on the picker's host after
                // dismiss if one is set.
                timePickerDialog.dismiss();
                com.selviro.velbevan.ui.CallbackHandler callbackHandler = timePickerDialog.pickerHost;
                if (callbackHandler != null) {
                    callbackHandler.onCancel();
                    return;
                }
                return;
        }
    }
}
