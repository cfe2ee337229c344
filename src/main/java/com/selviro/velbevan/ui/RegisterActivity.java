/*
 * Drives the registration form. initViews sets up the account field and the first submit state,
 * and initData gets a UserViewModel. initListeners wires clicks, two password-preview toggles and
 * one shared i2_2 text watcher. updateSubmitButton and updateEmailColor recompute button state
 * from the current field text. showTipDialog reuses a single CommonDialogFragment for success and
 * error messages.
 */
package com.selviro.velbevan.ui;

import android.text.InputType;

import androidx.appcompat.widget.i2_2;

import com.selviro.lib.util.StringUtil;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;

import binding.RegisterBinding;
import app.devicedialog.CommonDialogFragment;
import app.devicedialog.ConfirmListener;
import app.callback.VcodeCountDownTimer;
import app.user.viewmodel.UserViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity<RegisterBinding> {
    public static final int DEFAULT_CODE = 0;

    public UserViewModel viewModel;

    public final VcodeCountDownTimer countDownTimer = new VcodeCountDownTimer(this, 60000L, 9);

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        return RegisterBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initViews() {
        binding.tvUserId.setHint(R.string.ml_please_input_phone);
        binding.tvUserId.setInputType(InputType.TYPE_CLASS_TEXT);

        binding.tvSwitchUser.setSelected(true);

        // Called once here so the register button starts disabled while the fields are still
        // empty, before any text change arrives.
        updateSubmitButton();
    }

    @Override
    public final void initData() {
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);

    }

    @Override
    public final void initListeners() {
        binding.tvSwitchUser.setOnClickListener(new RegisterClickListener(this, 0));
        binding.tvGetVcode.setOnClickListener(new RegisterClickListener(this, 1));
        binding.tvRegister.setOnClickListener(new RegisterClickListener(this, 3));

        binding.cbPasswordPreview.setOnCheckedChangeListener(new RegisterPasswordToggleListener(this, 1));

        binding.cbVpasswordPreview.setOnCheckedChangeListener(new RegisterPasswordToggleListener(this, 0));

        binding.ivUserIdClear.setOnClickListener(new RegisterClickListener(this, 2));


        // One watcher instance serves all four fields, so an edit in any of them runs the same
        // handler.
        i2_2 textWatcher = new i2_2(this, 12);
        binding.tvUserId.addTextChangedListener(textWatcher);
        binding.tvPassword.addTextChangedListener(textWatcher);
        binding.tvCode.addTextChangedListener(textWatcher);
        binding.tvVcode.addTextChangedListener(textWatcher);
    }

    public final void updateEmailColor() {
        boolean emailPattern = StringUtil.isMatch(binding.tvUserId.getText().toString(), "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
        binding.tvGetVcode.setTextColor(getColor(emailPattern && binding.tvGetVcode.isEnabled() ? R.color.text_color2 : R.color.text_color_ater));
    }

    public final void updateSubmitButton() {
        // Enabled only when user id, password and tvVcode each hold at least one character. For
        // example, an empty password keeps registration disabled.
        binding.tvRegister.setEnabled(binding.tvUserId.getText().length() > 0 && binding.tvPassword.getText().length() > 0 && binding.tvVcode.getText().length() > 0);

    }

    public CommonDialogFragment tipDialog;

    /**
     * 提示对话框
     */
    public final void showTipDialog(boolean isSuccess, String message, ConfirmListener callback) {
        if (tipDialog == null) {
            tipDialog = new CommonDialogFragment();
        }
        // While the dialog is attached, the call returns unchanged, so a second message arriving
        // then is not shown.
        if (tipDialog.isAdded()) return;
        tipDialog.iconResId = isSuccess ? R.drawable.ml_ok : R.drawable.ml_error;
        tipDialog.showCancelButton = false;
        tipDialog.showHeader = false;
        tipDialog.message = message;
        // A null callback leaves any callback set by an earlier call on the reused dialog in
        // place.
        if (callback != null) {
            tipDialog.callback = callback;
        }
        tipDialog.show(getSupportFragmentManager(), tag);

    }

}
