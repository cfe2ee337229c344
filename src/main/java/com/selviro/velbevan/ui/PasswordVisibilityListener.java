/*
 * Toggles password visibility on the modify-password screen. Index 0 controls the old-password
 * field and any other index the new-password field. The field's input type changes only when the
 * user presses the check box, and the caret is then put at the end of the text.
 */
package com.selviro.velbevan.ui;

import android.widget.CompoundButton;
import android.widget.EditText;

/**
 * <p>
 * CompoundButton checked listener used to toggle password visibility on the modify-password screen.
 */
public final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 selects the old-password field. The default label is listed first but still handles every
     * other value, because the order of case labels does not affect matching.
     */
    public final int index;

    public final ModifyPasswordActivity activity;

    public PasswordVisibilityListener(ModifyPasswordActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean z) {
        ModifyPasswordActivity modifyPasswordActivity = this.activity;
        switch (this.index) {
            default: {
                // Only presses by the user act, so calling setChecked from code leaves the field's
                // input type unchanged.
                if (buttonView.isPressed()) {
                    // 145 shows the password as plain text, 129 masks it.
                    if (z) {
                        modifyPasswordActivity.binding.tvNewpassword.setInputType(145);
                    } else {
                        modifyPasswordActivity.binding.tvNewpassword.setInputType(129);
                    }
                    EditText editText = modifyPasswordActivity.binding.tvNewpassword;
                    // Puts the caret back at the end of the text after the input type changes.
                    editText.setSelection(editText.getText().length());
                    break;
                }
                // This break is reached only when the button was not pressed.
                break;
            }
            case 0: {
                if (buttonView.isPressed()) {
                    if (z) {
                        modifyPasswordActivity.binding.tvOldpassword.setInputType(145);
                    } else {
                        modifyPasswordActivity.binding.tvOldpassword.setInputType(129);
                    }
                    EditText editText2 = modifyPasswordActivity.binding.tvOldpassword;
                    editText2.setSelection(editText2.getText().length());
                    break;
                }
                break;
            }
        }
    }
}
