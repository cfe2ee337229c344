/*
 * Toggles password visibility on the retrieve-password screen. Mode 0 drives the password field
 * and any other mode drives the confirmation field. Checked shows the text as a visible password,
 * and unchecked masks it again.
 */
package app.callback;

import android.text.Editable;
import android.text.InputType;
import android.widget.CompoundButton;

import com.selviro.ai.ui.RetrievePasswordActivity;

import app.aibinding.RetrievePasswordBinding;

public final class PasswordVisibilityListener3 implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final RetrievePasswordActivity activity;

    public PasswordVisibilityListener3(RetrievePasswordActivity activity, int i) {
        mode = i;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (mode) {
            case 0: {
                // Only user presses change the field. Programmatic checked changes also reach this
                // listener but leave isPressed false, so they are ignored.
                if (compoundButton.isPressed()) {
                    if (b) {
                        ((RetrievePasswordBinding) activity.presenter).tvPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        ((RetrievePasswordBinding) activity.presenter).tvPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                    // Changing the input type can move the cursor, so it is put back at the end of
                    // the existing text; with 8 characters the selection goes to 8.
                    Editable text = ((RetrievePasswordBinding) activity.presenter).tvPassword.getText();
                    ((RetrievePasswordBinding) activity.presenter).tvPassword.setSelection(text.length());
                }
                break;
            }
            default: {
                // Applies the same press-only rule and cursor placement as mode 0, here to the
                // confirmation field.
                if (compoundButton.isPressed()) {
                    if (b) {
                        ((RetrievePasswordBinding) activity.presenter).tvPasswordAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        ((RetrievePasswordBinding) activity.presenter).tvPasswordAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                    Editable text = ((RetrievePasswordBinding) activity.presenter).tvPasswordAgain.getText();
                    ((RetrievePasswordBinding) activity.presenter).tvPasswordAgain.setSelection(text.length());
                }
            }
        }
    }

}
