/*
 * Switches the input type of one password field in EditPasswordActivity when its visibility toggle
 * changes. Action 0 drives etPassword, and any other value drives etPasswordAgain.
 */
package app.callback;

import android.widget.CompoundButton;

import lb.EditPasswordBinding;
import com.selviro.ai.ui.EditPasswordActivity;

public final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    public final int action;

    public final EditPasswordActivity activity;

    public PasswordVisibilityListener(EditPasswordActivity editPasswordActivity, int i) {
        this.action = i;
        this.activity = editPasswordActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.action;
        EditPasswordActivity editPasswordActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = EditPasswordActivity.DEFAULT_MODE;
                editPasswordActivity.getClass();
                // The listener acts only while the button reports isPressed, so checked changes
                // made from code without a press are ignored.
                if (compoundButton.isPressed()) {
                    // Checked selects input type 145 and unchecked selects 129. The cursor is then
                    // placed at the end of the existing text.
                    if (z) {
                        ((EditPasswordBinding) editPasswordActivity.presenter).etPassword.setInputType(145);
                    } else {
                        ((EditPasswordBinding) editPasswordActivity.presenter).etPassword.setInputType(129);
                    }
                    ((EditPasswordBinding) editPasswordActivity.presenter).etPassword.setSelection(((EditPasswordBinding) editPasswordActivity.presenter).etPassword.getText().length());
                }
                break;
            default:
                int i3 = EditPasswordActivity.DEFAULT_MODE;
                editPasswordActivity.getClass();
                // This is the same logic as action 0, applied to the confirmation field. It also
                // acts only on a pressed button.
                if (compoundButton.isPressed()) {
                    if (z) {
                        ((EditPasswordBinding) editPasswordActivity.presenter).etPasswordAgain.setInputType(145);
                    } else {
                        ((EditPasswordBinding) editPasswordActivity.presenter).etPasswordAgain.setInputType(129);
                    }
                    ((EditPasswordBinding) editPasswordActivity.presenter).etPasswordAgain.setSelection(((EditPasswordBinding) editPasswordActivity.presenter).etPasswordAgain.getText().length());
                }
                break;
        }
    }
}
