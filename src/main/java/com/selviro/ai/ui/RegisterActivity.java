/*
 * Collects the data for a new account: an email, or in the China region a phone number or email,
 * plus a verification code and a password typed twice. createPresenter inflates the layout and
 * stops with an exception naming the first absent view. initData fetches an AuthViewModel, and
 * initListener hands taps to RegisterClickListener and checkbox changes to
 * PasswordVisibilityListener2, each built with the activity. initView styles the login link, picks
 * the id hint and sets the first button states. updateRegisterButtonState and
 * updateVcodeButtonColor recompute button state from the current field text.
 */
package com.selviro.ai.ui;

import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.i2_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeView;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.customview.AgreementCheckBox;
import com.velbevan.audio.R;

import app.callback.PasswordVisibilityListener2;
import app.callback.RegisterClickListener;
import app.callback.VcodeCountDownTimer;

import app.aibinding.RegisterBinding;

import app.ui.dialog.CommonMessageDialog;
import app.ui.dialog.ConfirmListener;
import app.ui.dialog.CountryCodeDialog;

import app.common.ActivityUtils;

import statusbar.StatusBarUtils;

import app.util.StringUtils;

import app.viewmodel.AuthViewModel;

import views.ViewFinder;

public class RegisterActivity extends BaseActivity<RegisterBinding> {

    public static final int defaultMode;

    static {
        defaultMode = 0;
    }

    /**
     * Set once in initView from the region check; it only picks the id hint, and the country-code
     * row stays hidden in both modes.
     */
    public boolean isPhoneMode; // true: phone or email, false: email
    /**
     * Built with the activity when the activity object is created, so one timer instance serves
     * every code request for this screen's lifetime.
     */
    public final VcodeCountDownTimer vcodeCountDownTimer = new VcodeCountDownTimer(this, 60000L, 4);
    public CountryCodeDialog validator = new CountryCodeDialog();
    /**
     * Created on first use by showMessageDialog, unlike validator, which exists from construction.
     */
    public CommonMessageDialog messageDialog;
    public AuthViewModel viewModel;

    @Override
    public final ViewBinding createPresenter() {
        // Inflated without a parent; the root is cast to ConstraintLayout for the binding.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_register, null, false);
        // missingId is updated before each lookup, so after a break it holds the id of the first
        // view that was not found.
        int missingId;
        bind:
        {
            missingId = R.id.cb_password_preview;
            CheckBox cbPasswordPreview = (CheckBox) ViewFinder.findChildViewById(view, R.id.cb_password_preview);
            if (cbPasswordPreview == null) {
                break bind;
            }
            missingId = R.id.cb_password_preview_again;
            CheckBox cbPasswordPreviewAgain = (CheckBox) ViewFinder.findChildViewById(view,
                    R.id.cb_password_preview_again);
            if (cbPasswordPreviewAgain == null) {
                break bind;
            }
            missingId = R.id.cb_user_agree_check;
            AgreementCheckBox cbUserAgreeCheck = (AgreementCheckBox) ViewFinder.findChildViewById(view,
                    R.id.cb_user_agree_check);
            if (cbUserAgreeCheck == null) {
                break bind;
            }
            // Containers, tabs and tip labels are only checked for presence and are not kept in
            // the binding.
            missingId = R.id.cl_password;
            if ((ShapeConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_password) == null) {
                break bind;
            }
            missingId = R.id.cl_password_again;
            if ((ShapeConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_password_again) == null) {
                break bind;
            }
            missingId = R.id.cl_user_id;
            if ((ShapeConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_user_id) == null) {
                break bind;
            }
            missingId = R.id.cl_vcode;
            if ((ShapeConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_vcode) == null) {
                break bind;
            }
            missingId = R.id.ll_id_email;
            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_id_email) == null) {
                break bind;
            }
            missingId = R.id.ll_id_phone;
            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_id_phone) == null) {
                break bind;
            }
            missingId = R.id.ll_id_type;
            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_id_type) == null) {
                break bind;
            }
            missingId = R.id.ll_phone_code;
            LinearLayout llPhoneCode = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_phone_code);
            if (llPhoneCode == null) {
                break bind;
            }
            missingId = R.id.tab_id_type_email;
            if ((ShapeView) ViewFinder.findChildViewById(view, R.id.tab_id_type_email) == null) {
                break bind;
            }
            missingId = R.id.tab_id_type_phone;
            if ((ShapeView) ViewFinder.findChildViewById(view, R.id.tab_id_type_phone) == null) {
                break bind;
            }
            missingId = R.id.tv_get_vcode;
            TextView tvGetVcode = (TextView) ViewFinder.findChildViewById(view, R.id.tv_get_vcode);
            if (tvGetVcode == null) {
                break bind;
            }
            missingId = R.id.tv_id_type_email;
            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_id_type_email) == null) {
                break bind;
            }
            missingId = R.id.tv_id_type_phone;
            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_id_type_phone) == null) {
                break bind;
            }
            missingId = R.id.tv_password;
            EditText tvPassword = (EditText) ViewFinder.findChildViewById(view, R.id.tv_password);
            if (tvPassword == null) {
                break bind;
            }
            missingId = R.id.tv_password_again;
            EditText tvPasswordAgain = (EditText) ViewFinder.findChildViewById(view, R.id.tv_password_again);
            if (tvPasswordAgain == null) {
                break bind;
            }
            missingId = R.id.tv_password_tip;
            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_password_tip) == null) {
                break bind;
            }
            missingId = R.id.tv_phone_code;
            TextView tvPhoneCode = (TextView) ViewFinder.findChildViewById(view, R.id.tv_phone_code);
            if (tvPhoneCode == null) {
                break bind;
            }
            missingId = R.id.tv_register;
            TextView tvRegister = (TextView) ViewFinder.findChildViewById(view, R.id.tv_register);
            if (tvRegister == null) {
                break bind;
            }
            missingId = R.id.tv_register_welcome_tip;
            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_register_welcome_tip) == null) {
                break bind;
            }
            missingId = R.id.tv_to_login;
            TextView tvToLogin = (TextView) ViewFinder.findChildViewById(view, R.id.tv_to_login);
            if (tvToLogin == null) {
                break bind;
            }
            missingId = R.id.tv_user_id;
            EditText tvUserId = (EditText) ViewFinder.findChildViewById(view, R.id.tv_user_id);
            if (tvUserId == null) {
                break bind;
            }
            missingId = R.id.tv_vcode;
            EditText tvVcode = (EditText) ViewFinder.findChildViewById(view, R.id.tv_vcode);
            if (tvVcode == null) {
                break bind;
            }
            // The twelve views after the root must follow RegisterBinding's constructor order; the
            // four EditTexts and four TextViews share types, so a swap would still compile.
            return new RegisterBinding((ConstraintLayout) view, cbPasswordPreview, cbPasswordPreviewAgain,
                    cbUserAgreeCheck, llPhoneCode, tvGetVcode, tvPassword, tvPasswordAgain, tvPhoneCode,
                    tvRegister, tvToLogin, tvUserId, tvVcode);
        }
        // Reached only by a break; for example, without tv_vcode the message names that resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // Activity-scoped, so the same AuthViewModel survives a configuration change.
        viewModel = (AuthViewModel) new ViewModelProvider(this).get(AuthViewModel.class);
    }

    @Override
    public final void initListener() {
        // One listener class serves all four views, told apart by the int it is built with.
        presenter.tvToLogin.setOnClickListener(new RegisterClickListener(this, 0));
        presenter.llPhoneCode.setOnClickListener(new RegisterClickListener(this, 1));
        presenter.tvGetVcode.setOnClickListener(new RegisterClickListener(this, 2));
        presenter.tvRegister.setOnClickListener(new RegisterClickListener(this, 3));

        // 密码可见性监听
        presenter.cbPasswordPreview.setOnCheckedChangeListener(new PasswordVisibilityListener2(this, 0));
        presenter.cbPasswordPreviewAgain.setOnCheckedChangeListener(new PasswordVisibilityListener2(this, 1));

        // 输入监听
        i2_2 watcher = new i2_2(this, 7);
        // One watcher instance is attached to all four fields, so an edit in any of them triggers
        // the same handling.
        presenter.tvUserId.addTextChangedListener(watcher);
        presenter.tvVcode.addTextChangedListener(watcher);
        presenter.tvPassword.addTextChangedListener(watcher);
        presenter.tvPasswordAgain.addTextChangedListener(watcher);
    }

    /**
     * 页面初始化
     */
    @Override
    public final void initView() {
        StatusBarUtils.setTransparent(getWindow());

        String logInStr = getString(R.string.ai_to_login);
        String hasAccountStr = getString(R.string.ai_have_account) + logInStr;
        // indexOf finds the first occurrence, so the colored range lands on the login text only if
        // the have-account string does not already contain it; with a 17-character prefix and a
        // 6-character login word, the span covers 17 to 23.
        int index = hasAccountStr.indexOf(logInStr);
        int length = logInStr.length();
        SpannableString msp = new SpannableString(hasAccountStr);
        ForegroundColorSpan span = new ForegroundColorSpan(getColor(R.color.ai_primary_color));
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range from taking the
        // color.
        msp.setSpan(span, index, index + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        presenter.tvToLogin.setText(msp);

        presenter.tvUserId.setHint(R.string.ai_please_input_email);
        // Plain text input accepts letters and digits alike, since the same field takes an email
        // or a phone number.
        presenter.tvUserId.setInputType(InputType.TYPE_CLASS_TEXT);
        // With empty fields, the register button starts disabled and the code button starts in the
        // hint color, as neither pattern matches an empty string.
        updateRegisterButtonState();
        updateVcodeButtonColor();

        isPhoneMode = ActivityUtils.isChinaRegion(this);
        // +86 is written but the row is then hidden, so the code is not shown in either mode.
        presenter.tvPhoneCode.setText("+86");
        presenter.llPhoneCode.setVisibility(View.GONE);
        if (isPhoneMode) {
            presenter.tvUserId.setHint(getString(R.string.please_input_phone_or_email));
        } else {
            presenter.tvUserId.setHint(getString(R.string.ai_please_input_email));
        }
    }

    /**
     * 更新验证码颜色
     */
    public final void updateVcodeButtonColor() {
        // Valid means a word-character email with a dotted domain, or exactly eleven digits:
        // "12345678901" passes, "1234567890" fails. The digit rule applies even when isPhoneMode
        // is false.
        String inputStr = presenter.tvUserId.getText().toString();
        boolean isValidUsername = StringUtils.matches(inputStr, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$") ||
                StringUtils.matches(inputStr, "^\\d{11}$");

        // The color also needs tvGetVcode enabled, so a disabled button keeps the hint color
        // whatever the input; only the color changes here, not the enabled state.
        presenter.tvGetVcode.setTextColor(getColor(isValidUsername && presenter.tvGetVcode.isEnabled()
                ? R.color.ai_primary_color
                : R.color.ai_hint_text_color));
    }

    /**
     * 更新注册按钮状态
     */
    public final void updateRegisterButtonState() {
        // Only lengths are tested: a single space in each of the four fields is enough to enable
        // the button.
        presenter.tvRegister.setEnabled(
                presenter.tvUserId.getText().length() > 0 &&
                presenter.tvPassword.getText().length() > 0 &&
                presenter.tvPasswordAgain.getText().length() > 0 &&
                presenter.tvVcode.getText().length() > 0
        );
    }

    /**
     * 消息提示框
     *
     * @param message  消息内容
     * @param listener 点击事件监听
     */
    public final void showMessageDialog(String message, ConfirmListener listener) {
        // Created lazily; if it is already added the call returns, so a second message while one
        // is shown is dropped.
        if (messageDialog == null) messageDialog = new CommonMessageDialog();
        if (messageDialog.isAdded()) return;

        messageDialog.title = getString(R.string.ai_tip);
        messageDialog.showCancel = false;
        messageDialog.message = message;
        // A null listener keeps the callback set by an earlier call rather than clearing it.
        if (listener != null) {
            messageDialog.callback = listener;
        }
        messageDialog.show(getSupportFragmentManager(), tag);
    }
}
