/*
 * Runs the sign-in screen. It inflates and checks the login layout and takes an AuthViewModel;
 * when AppConfig has a non-empty WeChat app id, it also registers the WeChat API on the shared
 * WeChatLoginManager while holding that manager's lock. initListener attaches LoginClickListener
 * instances to five views and one text watcher to both input fields. initView colours the register
 * part of the prompt, picks the user id hint by whether phone login is supported, and sets the
 * login button's starting state. showLoadingTip reuses one non-cancelable message dialog, and
 * onDestroy removes wechatCallback from the manager's callback list.
 */
package com.selviro.ai.ui;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.i2_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.ActivityUtils;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeView;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.customview.AgreementCheckBox;
import com.velbevan.audio.R;

import app.util.StringUtils;

import listener.CheckedChangeListener;

import statusbar.StatusBarUtils;

import lb.LoginBinding;

import app.core.AppConfig;
import app.core.SettingFlags;
import app.core.WeChatLoginHolder;
import app.core.WeChatLoginManager;

import app.callback.LoginActivityHolder;
import app.callback.LoginClickListener;

import androidx.lifecycle.ViewModelProvider;

import app.ui.dialog.CommonMessageDialog;
import app.ui.dialog.CountryCodeDialog;
import app.ui.dialog.LoadingDialog;

import views.ViewFinder;

import androidx.viewbinding.ViewBinding;

import app.viewmodel.AuthViewModel;

public class LoginActivity extends BaseActivity<LoginBinding> {

    public static final int NO_VALUE = 0;

    /**
     * Created lazily by showLoadingTip and reused for every later message.
     */
    public CommonMessageDialog loadingDialog;

    public AuthViewModel loginViewModel;

    public CountryCodeDialog agreementHelper = new CountryCodeDialog();

    public final LoadingDialog thirdLoginHelper = new LoadingDialog();

    /**
     * Removed from the shared manager's loginCallbacks in onDestroy.
     */
    public final LoginActivityHolder wechatCallback = new LoginActivityHolder(this);

    /**
     * Set in initView from ActivityUtils.isPhoneLoginSupported and decides which hint the user id
     * field shows.
     */
    public boolean isPhoneMode;

    /**
     * Replaced in initData by the is_auto_jump_ai extra, which also falls back to true when
     * absent.
     */
    public boolean autoJumpAi = true;

    @Override
    public final ViewBinding createPresenter() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_login, null, false);
        // Each required child is looked up in turn; missingId names the first one not found
        int missingId = R.id.cb_password_preview;
        // cl_password, cl_user_id, imageView, ll_id_email, ll_id_phone, ll_id_type,
        // ll_three_login, login_welcome_tip, both tabs and both tv_id_type views are only checked
        // for presence and are left out of the binding.
        CheckBox cbPasswordPreview = (CheckBox) ViewFinder.findChildViewById(view, R.id.cb_password_preview);
        if (cbPasswordPreview != null) {
            missingId = R.id.cb_user_agree_check;
            AgreementCheckBox cbUserAgreeCheck = (AgreementCheckBox) ViewFinder.findChildViewById(view,
                    R.id.cb_user_agree_check);
            if (cbUserAgreeCheck != null) {
                missingId = R.id.cl_password;
                if ((ShapeConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_password) != null) {
                    missingId = R.id.cl_user_id;
                    if ((ShapeConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_user_id) != null) {
                        missingId = R.id.imageView;
                        if ((ImageView) ViewFinder.findChildViewById(view, R.id.imageView) != null) {
                            missingId = R.id.ll_id_email;
                            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_id_email) != null) {
                                missingId = R.id.ll_id_phone;
                                if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_id_phone) != null) {
                                    missingId = R.id.ll_id_type;
                                    if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_id_type) != null) {
                                        missingId = R.id.ll_phone_code;
                                        LinearLayout llPhoneCode = (LinearLayout) ViewFinder.findChildViewById(view,
                                                R.id.ll_phone_code);
                                        if (llPhoneCode != null) {
                                            missingId = R.id.ll_three_login;
                                            if ((LinearLayout) ViewFinder.findChildViewById(view,
                                                    R.id.ll_three_login) != null) {
                                                missingId = R.id.ll_wechat;
                                                LinearLayout llWechat = (LinearLayout) ViewFinder
                                                        .findChildViewById(view, R.id.ll_wechat);
                                                if (llWechat != null) {
                                                    missingId = R.id.login_welcome_tip;
                                                    if ((TextView) ViewFinder.findChildViewById(view,
                                                            R.id.login_welcome_tip) != null) {
                                                        missingId = R.id.tab_id_type_email;
                                                        if ((ShapeView) ViewFinder.findChildViewById(view,
                                                                R.id.tab_id_type_email) != null) {
                                                            missingId = R.id.tab_id_type_phone;
                                                            if ((ShapeView) ViewFinder.findChildViewById(view,
                                                                    R.id.tab_id_type_phone) != null) {
                                                                missingId = R.id.tv_forget_password;
                                                                TextView tvForgetPassword = (TextView) ViewFinder
                                                                        .findChildViewById(view, R.id.tv_forget_password);
                                                                if (tvForgetPassword != null) {
                                                                    missingId = R.id.tv_id_type_email;
                                                                    if ((TextView) ViewFinder.findChildViewById(view,
                                                                            R.id.tv_id_type_email) != null) {
                                                                        missingId = R.id.tv_id_type_phone;
                                                                        if ((TextView) ViewFinder.findChildViewById(view,
                                                                                R.id.tv_id_type_phone) != null) {
                                                                            missingId = R.id.tv_login;
                                                                            TextView tvLogin = (TextView) ViewFinder
                                                                                    .findChildViewById(view, R.id.tv_login);
                                                                            if (tvLogin != null) {
                                                                                missingId = R.id.tv_password;
                                                                                EditText tvPassword = (EditText) ViewFinder
                                                                                        .findChildViewById(view,
                                                                                                R.id.tv_password);
                                                                                if (tvPassword != null) {
                                                                                    missingId = R.id.tv_phone_code;
                                                                                    TextView tvPhoneCode = (TextView) ViewFinder
                                                                                            .findChildViewById(view,
                                                                                                    R.id.tv_phone_code);
                                                                                    if (tvPhoneCode != null) {
                                                                                        missingId = R.id.tv_register;
                                                                                        TextView tvRegister = (TextView) ViewFinder
                                                                                                .findChildViewById(view,
                                                                                                        R.id.tv_register);
                                                                                        if (tvRegister != null) {
                                                                                            missingId = R.id.tv_user_id;
                                                                                            EditText tvUserId = (EditText) ViewFinder
                                                                                                    .findChildViewById(view,
                                                                                                            R.id.tv_user_id);
                                                                                            if (tvUserId != null) {
                                                                                                // Reached only after all 22 lookups succeed; the
                                                                                                // root is cast to ConstraintLayout and ten children
                                                                                                // go into the binding.
                                                                                                return new LoginBinding(
                                                                                                        (ConstraintLayout) view,
                                                                                                        cbPasswordPreview,
                                                                                                        cbUserAgreeCheck,
                                                                                                        llPhoneCode, llWechat,
                                                                                                        tvForgetPassword,
                                                                                                        tvLogin, tvPassword,
                                                                                                        tvPhoneCode,
                                                                                                        tvRegister, tvUserId);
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
        // The first absent view's id is resolved to its resource name, so the exception message
        // names it.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        autoJumpAi = getIntent().getBooleanExtra("is_auto_jump_ai", true);
        // Activity-scoped, so the same AuthViewModel survives configuration changes.
        loginViewModel = new ViewModelProvider(this).get(AuthViewModel.class);
        // Both are shared holders; the app id and secret are read before the lock is taken.
        WeChatLoginManager wechatLogin = WeChatLoginHolder.wechatLogin;
        SettingFlags settings = AppConfig.config;
        String appId = settings.weChatAppId;
        String appSecret = settings.weChatAppSecret;
        // Locking on the shared manager keeps appId, appSecret, api and apiRegistered from being
        // seen half-set by other code that locks it the same way. With an empty app id nothing is
        // changed, and apiRegistered keeps its earlier value.
        synchronized (wechatLogin) {
            if (!StringUtils.isEmpty(appId)) {
                wechatLogin.appId = appId;
                wechatLogin.appSecret = appSecret;
                (wechatLogin.api = WXAPIFactory.createWXAPI(this, appId)).registerApp(appId);
                wechatLogin.apiRegistered = true;
            }
        }
    }

    @Override
    public final void initListener() {

        // One LoginClickListener class serves five views, each given a distinct index from 0 to 4.
        presenter.tvForgetPassword.setOnClickListener(new LoginClickListener(this, 0));
        presenter.tvRegister.setOnClickListener(new LoginClickListener(this, 1));
        presenter.tvLogin.setOnClickListener(new LoginClickListener(this, 2));
        presenter.llPhoneCode.setOnClickListener(new LoginClickListener(this, 3));
        presenter.cbPasswordPreview.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
        // The same text watcher instance is registered on both the user id and password fields, so
        // edits to either reach one object.
        i2_2 textWatcher = new i2_2(this, 5);
        presenter.tvUserId.addTextChangedListener(textWatcher);
        presenter.tvPassword.addTextChangedListener(textWatcher);
        presenter.llWechat.setOnClickListener(new LoginClickListener(this, 4));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void initView() {
        StatusBarUtils.transparentStatusBar(getWindow());
        // The prompt is the no-account text followed by the register text, and only the register
        // part gets the primary colour. Example: a 12-character prompt and 4-character register
        // text give a span from 12 to 16, end exclusive.
        String register = getString(R.string.ai_to_register);
        String content = getString(R.string.ai_no_account) + register;

        int registerPosition = content.indexOf(register);
        SpannableString spannableString = new SpannableString(content);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either edge
        // of the span.
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.ai_primary_color)),
                registerPosition, registerPosition + register.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        presenter.tvRegister.setText(spannableString);
        // Sets the button's state before any text change arrives; with both fields empty it starts
        // disabled.
        updateLoginButton();

        isPhoneMode = ActivityUtils.isPhoneLoginSupported(this);
        // The country code text is fixed to +86 here, while its container stays hidden.
        presenter.tvPhoneCode.setText("+86");
        presenter.llPhoneCode.setVisibility(View.GONE);
        // When phone login is supported the field asks for a phone number or email; otherwise it
        // asks for email only.
        presenter.tvUserId.setHint(isPhoneMode ? getString(R.string.please_input_phone_or_email)
                                             : getString(R.string.ai_please_input_email));
    }

    /**
     * Enables login only when both fields hold at least one character. User a with an empty
     * password gives false, and user a with password b gives true; spaces count as content.
     */
    public final void updateLoginButton() {
        presenter.tvLogin.setEnabled(presenter.tvUserId.getText().length() > 0
                                   && presenter.tvPassword.getText().length() > 0);
    }

    /**
     * Creates the dialog on first use, then shows it only when it is not already added and the
     * activity's resumed flag is true; otherwise the call does nothing and the text is not shown.
     */
    public final void showLoadingTip(String text, boolean cancel) {
        if (loadingDialog == null) {
            loadingDialog = new CommonMessageDialog();
        }
        if (!loadingDialog.isAdded() && resumed) {
            loadingDialog.title = getString(R.string.ai_tip);
            // setCancelable(false) stops back presses and outside touches from dismissing it, so
            // it stays until code dismisses it.
            loadingDialog.setCancelable(false);
            loadingDialog.message = text;
            loadingDialog.show(getSupportFragmentManager(), tag);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        WeChatLoginManager wechatLogin = WeChatLoginHolder.wechatLogin;
        // Takes this activity's callback out of the long-lived manager's list so the manager no
        // longer calls it after destruction.
        if (wechatCallback != null) {
            wechatLogin.loginCallbacks.remove(wechatCallback);
        }
    }
}
