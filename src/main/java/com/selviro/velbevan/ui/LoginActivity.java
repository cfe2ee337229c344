/*
 * Builds and drives the login screen. It inflates activity_login, checks that each required child
 * view exists, and passes the views it keeps to LoginBinding. Every click, checked-change and text
 * listener is built with this activity plus an integer code. switchLoginMode uses the selected
 * state of tvSwitchUser as the only record of the current mode, switching between a
 * verification-code form and a password form. updateLoginButtonState and updateSubmitButtonColor
 * recompute button state from the current field text, and showResultDialog reports results through
 * one lazily created dialog that every call shares.
 */
package com.selviro.velbevan.ui;

import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.i2_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import bc.LoginBinding;
import com.selviro.lib.util.StringUtil;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.selviro.velbevan.ui.customview.AgreementCheckBox;
import com.selviro.velbevan.ui.customview.RegisterCheckBox;
import com.velbevan.audio.R;
import listener.CheckedChangeListener;
import app.devicedialog.CommonDialogFragment;
import app.user.viewmodel.UserViewModel;
import app.callback.VcodeCountDownTimer;
import androidx.lifecycle.ViewModelProvider;
import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public class LoginActivity extends BaseActivity<LoginBinding> {

	public static final int DEFAULT_INT;

	static {
		DEFAULT_INT = 0;
	}

	/**
	 * Assigned only in initData, so it is null until that method has run.
	 */
	public UserViewModel viewModel;
	/**
	 * Stays null until the first showResultDialog call, which creates it; every later call reuses
	 * the same instance.
	 */
	public CommonDialogFragment messageDialog;
	public final VcodeCountDownTimer vcodeTimer = new VcodeCountDownTimer(this, 60000L, 6);

	@Override
	public final ViewBinding createBinding() {
		// The inflated root is cast to ConstraintLayout when the binding is built, so the layout's
		// root element must be a ConstraintLayout or a ClassCastException follows.
		View view = getLayoutInflater().inflate(R.layout.activity_login, null, false);
		// Holds the ID of the view being looked up, so when a lookup fails the exception after the
		// block names exactly that view.
		int missingId;
		// Any break out of this block falls through to the throw below; the method returns only
		// when every lookup has succeeded.
		bind:
		{
			missingId = R.id.cb_password_preview;
			CheckBox cbPasswordPreview = (CheckBox) ViewFinder.findChildViewById(view, R.id.cb_password_preview);
			if (cbPasswordPreview == null) break bind;
			missingId = R.id.cb_user_agree_check;
			AgreementCheckBox cbUserAgreeCheck = (AgreementCheckBox) ViewFinder.findChildViewById(view, R.id.cb_user_agree_check);
			if (cbUserAgreeCheck == null) break bind;
			missingId = R.id.cl_password;
			// Some views, such as this one, are checked only for presence and are not kept in the
			// binding.
			if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_password) == null) break bind;
			missingId = R.id.cl_password1;
			if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_password1) == null) break bind;
			missingId = R.id.cl_user_id;
			if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_user_id) == null) break bind;
			missingId = R.id.iv_back;
			if ((ImageView) ViewFinder.findChildViewById(view, R.id.iv_back) == null) break bind;
			missingId = R.id.iv_password;
			if ((ImageView) ViewFinder.findChildViewById(view, R.id.iv_password) == null) break bind;
			missingId = R.id.iv_password_clear;
			ImageView ivPasswordClear = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_password_clear);
			if (ivPasswordClear == null) break bind;
			missingId = R.id.iv_user_id_clear;
			ImageView ivUserIdClear = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_user_id_clear);
			if (ivUserIdClear == null) break bind;
			missingId = R.id.iv_vx;
			ImageView ivVx = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_vx);
			if (ivVx == null) break bind;
			missingId = R.id.space_before_guess;
			if ((Space) ViewFinder.findChildViewById(view, R.id.space_before_guess) == null) break bind;
			missingId = R.id.tv_area_code;
			if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_area_code) == null) break bind;
			missingId = R.id.tv_forget_password;
			TextView tvForgetPassword = (TextView) ViewFinder.findChildViewById(view, R.id.tv_forget_password);
			if (tvForgetPassword == null) break bind;
			missingId = R.id.tv_get_vcode;
			TextView tvGetVcode = (TextView) ViewFinder.findChildViewById(view, R.id.tv_get_vcode);
			if (tvGetVcode == null) break bind;
			missingId = R.id.tv_guess_mode;
			TextView tvGuessMode = (TextView) ViewFinder.findChildViewById(view, R.id.tv_guess_mode);
			if (tvGuessMode == null) break bind;
			missingId = R.id.tv_login;
			TextView tvLogin = (TextView) ViewFinder.findChildViewById(view, R.id.tv_login);
			if (tvLogin == null) break bind;
			missingId = R.id.tv_number;
			// In this layout tv_number is looked up as an ImageView, not a text view.
			if ((ImageView) ViewFinder.findChildViewById(view, R.id.tv_number) == null) break bind;
			missingId = R.id.tv_password;
			EditText tvPassword = (EditText) ViewFinder.findChildViewById(view, R.id.tv_password);
			if (tvPassword == null) break bind;
			missingId = R.id.tv_password_tip;
			TextView tvPasswordTip = (TextView) ViewFinder.findChildViewById(view, R.id.tv_password_tip);
			if (tvPasswordTip == null) break bind;
			missingId = R.id.tv_phone;
			if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_phone) == null) break bind;
			missingId = R.id.tv_register;
			RegisterCheckBox tvRegister = (RegisterCheckBox) ViewFinder.findChildViewById(view, R.id.tv_register);
			if (tvRegister == null) break bind;
			missingId = R.id.tv_switch_user;
			TextView tvSwitchUser = (TextView) ViewFinder.findChildViewById(view, R.id.tv_switch_user);
			if (tvSwitchUser == null) break bind;
			missingId = R.id.tv_title;
			if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) == null) break bind;
			missingId = R.id.tv_user_id;
			EditText tvUserId = (EditText) ViewFinder.findChildViewById(view, R.id.tv_user_id);
			if (tvUserId == null) break bind;
			missingId = R.id.view_user_id_line;
			if ((ImageView) ViewFinder.findChildViewById(view, R.id.view_user_id_line) == null) break bind;
			// The arguments must follow the order of LoginBinding's constructor, because many of
			// them share a type and a swap would still compile.
			return new LoginBinding((ConstraintLayout) view, cbPasswordPreview, cbUserAgreeCheck, ivPasswordClear,
					ivUserIdClear, ivVx, tvForgetPassword, tvGetVcode, tvGuessMode, tvLogin, tvPassword,
					tvPasswordTip, tvRegister, tvSwitchUser, tvUserId);
		}
		// getResourceName returns the full "package:type/entry" form, which identifies the missing
		// view in the crash message.
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void initListeners() {

		// The listeners differ only by their integer code; codes 0 to 8 are each used once across
		// the click listeners registered here.
		binding.tvSwitchUser.setOnClickListener(new LoginClickListener(this, 0));
		binding.tvForgetPassword.setOnClickListener(new LoginClickListener(this, 1));
		binding.ivUserIdClear.setOnClickListener(new LoginClickListener(this, 2));
		binding.ivPasswordClear.setOnClickListener(new LoginClickListener(this, 3));

		//密码可见点击监听
		binding.cbPasswordPreview.setOnCheckedChangeListener(new CheckedChangeListener(this, 6));

		binding.tvGetVcode.setOnClickListener(new LoginClickListener(this, 4));
		binding.tvLogin.setOnClickListener(new LoginClickListener(this, 5));

		// 注册
		binding.tvRegister.setOnClickListener(new LoginClickListener(this, 6));

		binding.tvGuessMode.setOnClickListener(new LoginClickListener(this, 7));

		// 用户输入监听
		i2_2 simpleTextWatcher = new i2_2(this, 10);

		binding.ivVx.setOnClickListener(new LoginClickListener(this, 8));
		// The same watcher instance is attached to both fields, so an edit in either one triggers
		// the same handling.
		binding.tvUserId.addTextChangedListener(simpleTextWatcher);
		binding.tvPassword.addTextChangedListener(simpleTextWatcher);

	}

	@Override
	public final void initData() {

		// A provider scoped to this activity returns the same UserViewModel instance for as long
		// as the activity's ViewModelStore is kept.
		viewModel = new ViewModelProvider(this).get(UserViewModel.class);

	}


	@Override
	public final void initViews() {

		// switchLoginMode toggles rather than sets, so the first form shown depends on
		// tvSwitchUser's selected state just after inflation: unselected gives the password form.
		switchLoginMode();

		// Fixes the initial enabled state before any text watcher has fired.
		updateLoginButtonState();
	}

	// Highlights the verification code button while the account field holds an e-mail address
	public final void updateSubmitButtonColor() {
		boolean phoneInput = StringUtil.isMatch(binding.tvUserId.getText().toString(),
				"^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
		// text_color2 is used only when the account matches and the code button is enabled; a
		// disabled button always gets bg_button_color_1.
		binding.tvGetVcode.setTextColor(getColor(phoneInput && binding.tvGetVcode.isEnabled() ? R.color.text_color2 : R.color.bg_button_color_1));
	}

	public final void updateLoginButtonState() {
		// Both fields must be non-empty. For example, user "a" with an empty password gives false,
		// so the button is disabled.
		binding.tvLogin.setEnabled(binding.tvUserId.getText().length() > 0 && binding.tvPassword.getText().length() > 0);
	}

	public final void switchLoginMode() {

		// The selected state is read as the current mode and then inverted inside each branch, so
		// consecutive calls alternate between the two forms.
		if (binding.tvSwitchUser.isSelected()) {
			// Vcode login
			binding.cbPasswordPreview.setChecked(true);
			// The preview box is checked before it is hidden, so its checked state stays on while
			// the code form is shown.
			binding.cbPasswordPreview.setVisibility(View.GONE);
			binding.tvGetVcode.setVisibility(View.VISIBLE);
			binding.tvPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			binding.tvSwitchUser.setSelected(false);
			// Both branches set the account field to phone input, so switching mode never changes
			// the account keyboard.
			binding.tvUserId.setInputType(InputType.TYPE_CLASS_PHONE);

			binding.tvPasswordTip.setText(R.string.zln_vcode);
			binding.tvPassword.setHint(R.string.ml_vcode);
			binding.tvSwitchUser.setText(R.string.zln_password_register);

		} else {
			// Password login
			binding.cbPasswordPreview.setChecked(false);
			binding.cbPasswordPreview.setVisibility(View.VISIBLE);
			binding.tvGetVcode.setVisibility(View.GONE);
			binding.tvPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			binding.tvSwitchUser.setSelected(true);
			binding.tvUserId.setInputType(InputType.TYPE_CLASS_PHONE);

			binding.tvPasswordTip.setText(R.string.password);
			binding.tvPassword.setHint(R.string.ml_input_password);
			binding.tvSwitchUser.setText(R.string.zln_vcode_register);
		}
	}

	/**
	 * isOk only chooses between the success and error icons; the message text is shown as given.
	 */
	public final void showResultDialog(String message, boolean isOk) {
		if (messageDialog == null) {
			messageDialog = new CommonDialogFragment();
		}

		// When the dialog is already added or the activity is not resumed, the message is dropped
		// rather than queued.
		if (!messageDialog.isAdded() && resumed) {
			messageDialog.iconResId = isOk ? R.drawable.ml_ok : R.drawable.ml_error;
			messageDialog.showCancelButton = false;
			messageDialog.showHeader = false;
			messageDialog.message = message;
			// Uses the activity's tag, so one dialog instance is shown under a single fragment
			// tag.
			messageDialog.show(getSupportFragmentManager(), tag);
		}
	}
}
