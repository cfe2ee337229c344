/*
 * Switches a password field on the register screen between hidden and shown when its toggle
 * changes. Mode 0 drives the password field, and any other mode drives the confirm-password field.
 * Each mode then puts the cursor back at the end of the text.
 */
package app.callback;

import android.widget.CompoundButton;
import android.widget.EditText;

import com.selviro.ai.ui.RegisterActivity;

import app.aibinding.RegisterBinding;

public final class PasswordVisibilityListener2 implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final RegisterActivity activity;

    public PasswordVisibilityListener2(RegisterActivity registerActivity, int mode) {
        this.mode = mode;
        this.activity = registerActivity;
    }

    // Input type 145 shows the password, 129 hides it
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int currentMode = this.mode;
        RegisterActivity registerActivity = this.activity;
        switch (currentMode) {
            case 0: {
                int registerMode = RegisterActivity.defaultMode;
                // Only a toggle the user actually pressed is acted on, so a setChecked call from
                // code leaves the input type unchanged.
                if (compoundButton.isPressed()) {
                    // 145 is TYPE_CLASS_TEXT (1) plus the visible-password variation (144); 129 is
                    // 1 plus the password variation (128).
                    if (isChecked) {
                        ((RegisterBinding) registerActivity.presenter).tvPassword.setInputType(145);
                    } else {
                        ((RegisterBinding) registerActivity.presenter).tvPassword.setInputType(129);
                    }
                    EditText passwordEdit = ((RegisterBinding) registerActivity.presenter).tvPassword;
                    // The cursor is placed after the last character so it does not jump when the
                    // input type changes.
                    passwordEdit.setSelection(passwordEdit.getText().length());
                    break;
                }
                break;
            }
            default: {
                int registerMode = RegisterActivity.defaultMode;
                if (compoundButton.isPressed()) {
                    if (isChecked) {
                        ((RegisterBinding) registerActivity.presenter).tvPasswordAgain.setInputType(145);
                    } else {
                        ((RegisterBinding) registerActivity.presenter).tvPasswordAgain.setInputType(129);
                    }
                    EditText confirmPasswordEdit = ((RegisterBinding) registerActivity.presenter).tvPasswordAgain;
                    confirmPasswordEdit.setSelection(confirmPasswordEdit.getText().length());
                    break;
                }
                break;
            }
        }
    }
}
