/*
 * Screen for binding a phone number to the account, with a number field, a verification code field
 * and buttons to request a code, change the country code or skip binding. createPresenter builds
 * the view binding, and the other methods reach the views through presenter. initData obtains an
 * AuthViewModel, initListener sends taps on five controls to BindPhoneClickListener instances that
 * differ only by an index, and initView fixes the prefix at +86 and hides the prefix row.
 * updateConfirmButtonState recolours the get-code button from the number's format, and
 * showTipDialog shows a single reused message dialog.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.i2_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import app.callback.BindPhoneClickListener;
import app.callback.VcodeCountDownTimer;

import app.common.ActivityUtils;

import com.selviro.ai.ui.base.BaseActivity;
import com.velbevan.audio.R;

import databinding.BindPhoneBinding;

import app.ui.dialog.CommonMessageDialog;
import app.ui.dialog.ConfirmListener;
import app.ui.dialog.CountryCodeDialog;

import androidx.lifecycle.ViewModelProvider;

import statusbar.StatusBarUtils;

import app.util.StringUtils;

import app.viewmodel.AuthViewModel;

import views.ViewFinder;

/**
 * 绑定手机号界面
 */
public class BindPhoneActivity extends BaseActivity<BindPhoneBinding> {

	public static final int DEFAULT_FLAG = 0;

	public CountryCodeDialog countryCodeDialog = new CountryCodeDialog();

	/**
	 * Final and created along with the activity, so the screen keeps one timer instance for its
	 * whole lifetime.
	 */
	public final VcodeCountDownTimer countDownTimer = new VcodeCountDownTimer(this, 60000L, 0);
	public AuthViewModel viewModel;

	public CommonMessageDialog tipDialog;

	@Override
	public final ViewBinding createPresenter() {
		// Inflated with no parent and without attaching; the root is later cast to
		// ConstraintLayout, so any other root type would throw ClassCastException.
		View view = getLayoutInflater().inflate(R.layout.ai_activity_bind_phone, null, false);
		// id always holds the view currently being checked, so when the chain falls through it
		// names the first missing view; if tv_change is absent, id still equals R.id.tv_change at
		// the throw.
		int id = R.id.cl_title_bar;
		// The three container views and tv_title are only checked for presence and are not passed
		// into the binding.
		if (ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
			id = R.id.cl_user_id;
			if (ViewFinder.findChildViewById(view, R.id.cl_user_id) != null) {
				id = R.id.cl_vcode;
				if (ViewFinder.findChildViewById(view, R.id.cl_vcode) != null) {
					id = R.id.iv_back;
					ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
					if (ivBack != null) {
						id = R.id.ll_phone_code;
						LinearLayout llPhoneCode = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_phone_code);
						if (llPhoneCode != null) {
							id = R.id.tv_change;
							TextView tvChange = (TextView) ViewFinder.findChildViewById(view, R.id.tv_change);
							if (tvChange != null) {
								id = R.id.tv_get_vcode;
								TextView tvGetVcode = (TextView) ViewFinder.findChildViewById(view, R.id.tv_get_vcode);
								if (tvGetVcode != null) {
									id = R.id.tv_not_bind;
									TextView tvNotBind = (TextView) ViewFinder.findChildViewById(view, R.id.tv_not_bind);
									if (tvNotBind != null) {
										id = R.id.tv_phone_code;
										TextView tvPhoneCode = (TextView) ViewFinder.findChildViewById(view, R.id.tv_phone_code);
										if (tvPhoneCode != null) {
											id = R.id.tv_title;
											if (ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
												id = R.id.tv_user_id;
												EditText tvUserId = (EditText) ViewFinder.findChildViewById(view, R.id.tv_user_id);
												if (tvUserId != null) {
													id = R.id.tv_vcode;
													EditText tvVcode = (EditText) ViewFinder.findChildViewById(view, R.id.tv_vcode);
													if (tvVcode != null) {
														return new BindPhoneBinding((ConstraintLayout) view, ivBack, llPhoneCode,
																tvChange, tvGetVcode, tvNotBind, tvPhoneCode, tvUserId, tvVcode);
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when one of the lookups above returned null.
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void initData() {
		// A provider scoped to this activity returns the same AuthViewModel after configuration
		// changes.
		viewModel = (AuthViewModel) new ViewModelProvider(this).get(AuthViewModel.class);
	}

	@Override
	public final void initListener() {
		// Each control gets a distinct index from 0 to 4, which is how the shared listener class
		// tells the taps apart.
		presenter.ivBack.setOnClickListener(new BindPhoneClickListener(this, 0));
		presenter.tvNotBind.setOnClickListener(new BindPhoneClickListener(this, 1));
		presenter.llPhoneCode.setOnClickListener(new BindPhoneClickListener(this, 2));
		presenter.tvChange.setOnClickListener(new BindPhoneClickListener(this, 3));
		presenter.tvGetVcode.setOnClickListener(new BindPhoneClickListener(this, 4));

		// The watcher is attached only to the number field, not to the code field.
		i2_2 textWatcher = new i2_2(this, 1);
		presenter.tvUserId.addTextChangedListener(textWatcher);
	}

	@Override
	public final void initView() {
		StatusBarUtils.setTransparentStatusBar(getWindow());
		ActivityUtils.isChinese(this);

		// The prefix row is hidden right after being set, and a GONE view receives no clicks, so
		// its country picker listener cannot fire while it stays hidden.
		presenter.tvPhoneCode.setText("+86");


		presenter.llPhoneCode.setVisibility(View.GONE);


	}


	/**
	 * 显示提示对话框
	 */
	public final void showTipDialog(String message, ConfirmListener listener) {
		// Created on the first call and reused on later calls.
		if (tipDialog == null)
			tipDialog = new CommonMessageDialog();
		// A second call while the dialog is showing returns early, and its message is dropped.
		if (tipDialog.isAdded()) return;
		tipDialog.title = getString(R.string.ai_tip);
		tipDialog.showCancel = false;
		tipDialog.message = message;
		// A null listener leaves the callback from an earlier call in place.
		if (listener != null)
			tipDialog.callback = listener;
		tipDialog.show(getSupportFragmentManager(), tag);
	}

	/**
	 * 校验电话号码
	 * 校验逻辑 1.电话号码符合 手机号码格式
	 */
	public static void updateConfirmButtonState(BindPhoneActivity activity) {
		// The pattern accepts exactly eleven digits and nothing else: "13812345678" passes, while
		// a ten-digit number or "+8613812345678" fails. The primary colour also needs the button
		// to be enabled, so a valid number on a disabled button still shows the hint colour.
		boolean phoneValid = StringUtils.matches(activity.presenter.tvUserId.getText()
				.toString(), "^\\d{11}$");
		activity.presenter.tvGetVcode.setTextColor(activity.getColor(
				phoneValid && activity.presenter.tvGetVcode.isEnabled()
						? R.color.ai_primary_color :
						R.color.ai_hint_text_color));
	}


}
