/*
 * Text watcher for the phone change screen that updates its buttons after each edit. Mode 0
 * enables the get-code button when the user-id field has text, and the change button when both the
 * user-id and code fields have text. Any other mode sets only the change button, ending with the
 * same both-fields rule.
 */
package com.selviro.velbevan.ui;

import android.text.Editable;
import android.text.TextWatcher;

import databinding.ModifyPhoneBinding;

public final class PhoneInputWatcher implements TextWatcher {
    public final int mode;
    public final ModifyPhoneActivity activity;

    public PhoneInputWatcher(ModifyPhoneActivity modifyPhoneActivity, int i) {
        this.mode = i;
        this.activity = modifyPhoneActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int i = this.mode;
        ModifyPhoneActivity modifyPhoneActivity = this.activity;
        switch (i) {
            // Example: user id "138" with an empty code enables get code but leaves change
            // disabled.
            case 0:
                int i2 = ModifyPhoneActivity.NO_VALUE;
                ((ModifyPhoneBinding) modifyPhoneActivity.binding).tvGetVcode.setEnabled(((ModifyPhoneBinding) modifyPhoneActivity.binding).tvUserId.getText().length() > 0);
                ((ModifyPhoneBinding) modifyPhoneActivity.binding).tvChangePhone.setEnabled(((ModifyPhoneBinding) modifyPhoneActivity.binding).tvUserId.getText().length() > 0 && ((ModifyPhoneBinding) modifyPhoneActivity.binding).tvCode.getText().length() > 0);
                return;
            // The second call decides the final state, so change is enabled only when both fields
            // have text.
            default:
                int i3 = ModifyPhoneActivity.NO_VALUE;
                ((ModifyPhoneBinding) modifyPhoneActivity.binding).tvChangePhone.setEnabled(((ModifyPhoneBinding) modifyPhoneActivity.binding).tvUserId.getText().length() > 0);
                ((ModifyPhoneBinding) modifyPhoneActivity.binding).tvChangePhone.setEnabled(((ModifyPhoneBinding) modifyPhoneActivity.binding).tvUserId.getText().length() > 0 && ((ModifyPhoneBinding) modifyPhoneActivity.binding).tvCode.getText().length() > 0);
                return;
        }
    }
}
