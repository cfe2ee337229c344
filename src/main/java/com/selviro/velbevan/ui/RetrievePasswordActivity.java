/*
 * Drives the password-recovery form in one of two modes chosen by the PID_KEY intent extra. Phone
 * mode uses a phone input type and shows the area code and divider; any other value switches to
 * e-mail input and hides both. initData gets a UserViewModel, and initListeners wires four click
 * handlers, two password-preview toggles and one shared i2_2 text watcher. updateSubmitButton and
 * updateEmailColor recompute button state from field text, and showTipDialog reuses one
 * CommonDialogFragment for results.
 */
package com.selviro.velbevan.ui;

import android.text.InputType;
import android.view.View;

import androidx.appcompat.widget.i2_2;

import com.selviro.lib.util.StringUtil;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;

import binding.RetrievePasswordBinding;
import app.devicedialog.CommonDialogFragment;
import app.devicedialog.ConfirmListener;
import app.callback.VcodeCountDownTimer;
import app.user.viewmodel.UserViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * 找回密码
 */
public class RetrievePasswordActivity extends BaseActivity<RetrievePasswordBinding> {


    public UserViewModel viewModel;

    public final VcodeCountDownTimer countDownTimer = new VcodeCountDownTimer(this, 60000L, 10);
    public static final int DEFAULT_CODE = 0;

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        return RetrievePasswordBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initViews() {


        // getIntExtra returns 0 when the extra is missing, so an intent without PID_KEY opens in
        // phone mode.
        int pageId = getIntent().getIntExtra("PID_KEY", 0);
        // 0 selects phone-number mode, anything else e-mail mode
        if (pageId == 0) {
            binding.tvUserId.setInputType(InputType.TYPE_CLASS_PHONE);

            binding.tvAreaCode.setVisibility(View.VISIBLE);
            binding.viewUserIdLine.setVisibility(View.VISIBLE);
            binding.tvUserId.setHint(R.string.ml_please_input_phone);
            binding.tvNumber.setImageResource(R.drawable.ml_cellphone);
        } else {
            binding.tvUserId.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

            binding.viewUserIdLine.setVisibility(View.GONE);
            binding.tvAreaCode.setVisibility(View.GONE);
            binding.tvUserId.setHint(R.string.please_input_email);
            binding.tvNumber.setImageResource(R.drawable.ml_email);
        }
        // Runs after the mode is applied, so the retrieve button starts disabled while the fields
        // are empty.
        updateSubmitButton();
    }

    @Override
    public final void initData() {
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);


    }

    @Override
    public final void initListeners() {
        binding.ivArrow.setOnClickListener(new RetrievePasswordClickListener(this, 0));
        binding.tvGetVcode.setOnClickListener(new RetrievePasswordClickListener(this, 1));
        binding.tvRetrievePassword.setOnClickListener(new RetrievePasswordClickListener(this, 3));
        binding.ivUserIdClear.setOnClickListener(new RetrievePasswordClickListener(this, 2));

        binding.cbPasswordPreview.setOnCheckedChangeListener(new RetrievePasswordCheckedListener(this, 1));
        binding.cbVpasswordPreview.setOnCheckedChangeListener(new RetrievePasswordCheckedListener(this, 0));


        // The same watcher instance is attached to user id, password and tvVcode, so an edit in
        // any of the three runs one handler.
        i2_2 textWatcher = new i2_2(this, 13);
        binding.tvUserId.addTextChangedListener(textWatcher);
        binding.tvPassword.addTextChangedListener(textWatcher);
        binding.tvVcode.addTextChangedListener(textWatcher);
    }

    public final void updateEmailColor() {
        // The e-mail pattern is tested even in phone mode. A phone number such as 13800000000
        // never matches because it has no @.
        boolean emailPattern = StringUtil.isMatch(binding.tvUserId.getText().toString(), "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
        // The highlight colour is used only when the text is e-mail shaped and the get-code button
        // is enabled. Otherwise text_color_ater is applied, for example while the button is
        // disabled.
        binding.tvGetVcode.setTextColor(getColor(emailPattern && binding.tvGetVcode.isEnabled() ? R.color.text_color2 : R.color.text_color_ater));
    }

    public final void updateSubmitButton() {
        // All three lengths must be above zero. For example, user id and password filled with
        // tvVcode empty leaves the button disabled.
        binding.tvRetrievePassword.setEnabled(binding.tvUserId.getText().length() > 0 && binding.tvPassword.getText().length() > 0 && binding.tvVcode.getText().length() > 0);
    }


    public CommonDialogFragment tipDialog;

    /**
     * 提示对话框
     */
    public final void showTipDialog(boolean isSuccess, String message, ConfirmListener callback) {
        if (tipDialog == null) {
            tipDialog = new CommonDialogFragment();
        }
        // While the dialog is attached, the call returns without touching it, so a message sent
        // during that time is dropped.
        if (tipDialog.isAdded()) return;
        tipDialog.iconResId = isSuccess ? R.drawable.ml_ok : R.drawable.ml_error;
        tipDialog.showCancelButton = false;
        tipDialog.showHeader = false;
        tipDialog.message = message;
        // A null callback keeps whatever callback a previous call left on the reused dialog.
        if (callback != null) {
            tipDialog.callback = callback;
        }
        tipDialog.show(getSupportFragmentManager(), tag);

    }

}
