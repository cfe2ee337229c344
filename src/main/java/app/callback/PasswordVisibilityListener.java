package app.callback;

import android.widget.CompoundButton;

import app.databinding.EditPasswordBinding;
import com.selviro.ai.ui.EditPasswordActivity;

/**
 * Show/hide toggle for the edit-password fields. Action 0 acts on the password field and any other
 * value acts on the confirm field.
 */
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
                // Only user presses are handled, so setting the checked state from code does not
                // change the input type.
                if (compoundButton.isPressed()) {
                    if (z) {
                        ((EditPasswordBinding) editPasswordActivity.presenter).passwordInput.setInputType(145);
                    } else {
                        ((EditPasswordBinding) editPasswordActivity.presenter).passwordInput.setInputType(129);
                    }
                    ((EditPasswordBinding) editPasswordActivity.presenter).passwordInput.setSelection(((EditPasswordBinding) editPasswordActivity.presenter).passwordInput.getText().length());
                }
                break;
            default:
                int i3 = EditPasswordActivity.DEFAULT_MODE;
                editPasswordActivity.getClass();
                if (compoundButton.isPressed()) {
                    if (z) {
                        ((EditPasswordBinding) editPasswordActivity.presenter).confirmPasswordInput.setInputType(145);
                    } else {
                        ((EditPasswordBinding) editPasswordActivity.presenter).confirmPasswordInput.setInputType(129);
                    }
                    ((EditPasswordBinding) editPasswordActivity.presenter).confirmPasswordInput.setSelection(((EditPasswordBinding) editPasswordActivity.presenter).confirmPasswordInput.getText().length());
                }
                break;
        }
    }
}
