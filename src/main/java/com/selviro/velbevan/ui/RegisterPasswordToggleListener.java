/*
 * Shows or hides the text of a password field when its toggle changes: mode 0 controls the
 * password field, and any other mode controls the confirmation field.
 */
package com.selviro.velbevan.ui;

import android.widget.EditText;

import binding.RegisterBinding;

public final class RegisterPasswordToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {
  public final int mode;

  public final com.selviro.velbevan.ui.RegisterActivity activity;

  public RegisterPasswordToggleListener(com.selviro.velbevan.ui.RegisterActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
    // 145 shows the password as plain text, 129 hides it
    switch (mode){
      case 0:
        // Only a change made by the user's press is handled; a toggle set from code, while the
        // button is not pressed, leaves the field alone.
        if (buttonView.isPressed()) {
          if (isChecked) {
            ((RegisterBinding) activity.binding).tvPassword.setInputType(145);
          } else {
            ((RegisterBinding) activity.binding).tvPassword.setInputType(129);
          }
          // Changing the input type can move the cursor, so it is put back after the last
          // character.
          EditText etPassword = ((RegisterBinding) activity.binding).tvPassword;
          etPassword.setSelection(etPassword.getText().length());
        }
        break;
      default:
        // Same handling as mode 0, applied to the confirmation field tvCode.
        if (buttonView.isPressed()) {
          if (isChecked) {
            ((RegisterBinding) activity.binding).tvCode.setInputType(145);
          } else {
            ((RegisterBinding) activity.binding).tvCode.setInputType(129);
          }
          EditText etConfirmPassword = ((RegisterBinding) activity.binding).tvCode;
          etConfirmPassword.setSelection(etConfirmPassword.getText().length());
        }
        break;
    }
  }
}
