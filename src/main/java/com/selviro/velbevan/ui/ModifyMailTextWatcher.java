/*
 * Keeps the buttons of the mail-change screen in step with its user-id and code fields. On every
 * text change the watcher rereads both fields from the activity's binding and enables buttons only
 * when the needed fields hold text. Mode 0 also drives the get-code button.
 */
package com.selviro.velbevan.ui;

import android.text.Editable;
import android.text.TextWatcher;

import bc.ModifyMailBinding;

/**
 * 邮箱输入框与验证码输入框监听，用于控制按钮是否可点击状态
 */
public final class ModifyMailTextWatcher implements TextWatcher {

    /**
     * 0 updates both the get-code and submit buttons; any other value updates only the submit
     * button.
     */
    public final int mode;

    public final ModifyMailActivity activity;

    public ModifyMailTextWatcher(ModifyMailActivity mActivity, int mMode) {
        this.mode = mMode;
        activity = mActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * The callback's arguments are ignored. Lengths come from the binding, so a change in either
     * field is judged against the current content of both.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ModifyMailBinding binding;
        switch (mode){
            case 0:
                binding = activity.binding;
                binding.tvGetVcode.setEnabled(
                        binding.tvUserId.getText().length() > 0);
                binding = activity.binding;
                binding.tvChangephone.setEnabled(
                        binding.tvUserId.getText().length() > 0
                                && binding.tvCode.getText().length() > 0);
                break;
            default:
                binding = activity.binding;
                // The next call replaces this result, so the button ends up enabled only when both
                // fields hold text. For example, user id "a" with an empty code disables it.
                binding.tvChangephone.setEnabled(
                        binding.tvUserId.getText().length() > 0);
                binding = activity.binding;
                binding.tvChangephone.setEnabled(
                        binding.tvUserId.getText().length() > 0
                                && binding.tvCode.getText().length() > 0);
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
