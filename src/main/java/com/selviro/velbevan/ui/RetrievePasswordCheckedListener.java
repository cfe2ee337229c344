/*
 * Toggles visibility of the two password fields on the retrieve-password screen from their
 * show/hide switches. Action 0 drives tvVpassword and any other code drives tvPassword, and both
 * branches do the same work.
 */
package com.selviro.velbevan.ui;

import android.text.InputType;
import android.widget.CompoundButton;

import binding.RetrievePasswordBinding;

public final class RetrievePasswordCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final int action;

    public final RetrievePasswordActivity activity;

    public RetrievePasswordCheckedListener(final RetrievePasswordActivity context, final int action) {
        this.action = action;
        activity = context;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean value) {
        switch (action) {

            case 0:
                // Only changes made while the button is pressed are applied, so a programmatic
                // setChecked without a press leaves the field's input type unchanged.
                if (compoundButton.isPressed()) {
                    // Checked shows the text as a visible password and unchecked masks it;
                    // TYPE_CLASS_TEXT is combined in both cases because the variation flags only
                    // apply within a text class. The cursor is then moved to the end of the text
                    // so it stays after the last character once the input type changes.
                    if (value) {
                        ((RetrievePasswordBinding) activity.binding).tvVpassword.setInputType(
                                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD |
                                        InputType.TYPE_CLASS_TEXT);
                    } else {
                        ((RetrievePasswordBinding) activity.binding).tvVpassword.setInputType(
                                InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    }
                    ((RetrievePasswordBinding) activity.binding).tvVpassword.setSelection(
                            ((RetrievePasswordBinding) activity.binding).tvVpassword.getText().length());
                }
                break;

            default:
                if (compoundButton.isPressed()) {
                    if (value) {
                        ((RetrievePasswordBinding) activity.binding).tvPassword.setInputType(
                                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD |
                                        InputType.TYPE_CLASS_TEXT);
                    } else {
                        ((RetrievePasswordBinding) activity.binding).tvPassword.setInputType(
                                InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    }
                    ((RetrievePasswordBinding) activity.binding).tvPassword.setSelection(
                            ((RetrievePasswordBinding) activity.binding).tvPassword.getText().length());
                }
        }
    }

}
