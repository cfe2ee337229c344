/*
 * Backs the password-reset screen, where the user enters an account id (email, or phone in phone
 * mode), a verification code and the new password twice. createPresenter checks many required
 * child views and keeps the interactive ones in an EditPasswordBinding. initListener wires click
 * listeners for the country-code row, the code button and the submit text, two checkbox listeners,
 * and one text watcher shared by the four input fields. initView sets the initial enabled and
 * color states and picks the id hint from phone mode. updateSubmitEnabled and
 * updateVcodeButtonColor recompute state from the current field text, so they can be called again
 * after any edit.
 */
package com.selviro.ai.ui;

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
import com.selviro.ai.ui.base.BaseActivity;
import com.velbevan.audio.R;

import app.util.StringUtils;

import statusbar.StatusBarUtils;

import lb.EditPasswordBinding;

import app.callback.EditPasswordClickListener;
import app.callback.PasswordVisibilityListener;
import app.callback.VcodeCountDownTimer;

import androidx.lifecycle.ViewModelProvider;

import app.ui.dialog.CommonMessageDialog;
import app.ui.dialog.ConfirmListener;
import app.ui.dialog.CountryCodeDialog;

import views.ViewFinder;

import androidx.viewbinding.ViewBinding;

import app.viewmodel.AuthViewModel;

/**
 * 重置密码
 */
public class EditPasswordActivity extends BaseActivity<EditPasswordBinding> {
    /**
     * Assigned in initData from an activity-scoped ViewModelProvider, so it is null before that
     * call.
     */
    public AuthViewModel authViewModel;
    /**
     * Defined like the other edit screens; the listeners here are built with literal modes 0, 1
     * and 2.
     */
    public static final int DEFAULT_MODE = 0;
    //结果弹窗
    public CommonMessageDialog resultDialog;
    // 倒计时
    public final VcodeCountDownTimer countDownTimer = new VcodeCountDownTimer(this, 60 * 1000, 2);

    /**
     * Set once in initView from ActivityUtils.isPhoneMode. It only changes the id field's hint; it
     * does not affect validation, which accepts both formats.
     */
    public boolean phoneMode;

    /**
     * Created eagerly with the activity and held for its lifetime. This class neither shows nor
     * dismisses it, so it is left for code holding the activity reference.
     */
    public CountryCodeDialog countryCodeDialog = new CountryCodeDialog();

    @Override
    public final ViewBinding createPresenter() {
        // Inflated with no parent; the root is later cast to ConstraintLayout for the binding.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_edit_password, null, false);
        // id is updated before each lookup, so on failure it names the first missing view in this
        // fixed check order.
        int id = R.id.cb_password_preview;
        CheckBox cbPasswordPreview = (CheckBox) ViewFinder.findChildViewById(view, R.id.cb_password_preview);
        if (cbPasswordPreview != null) {
            id = R.id.cb_password_preview_again;
            CheckBox cbPasswordPreviewAgain = (CheckBox) ViewFinder.findChildViewById(view, R.id.cb_password_preview_again);
            if (cbPasswordPreviewAgain != null) {
                id = R.id.cl_password;
                // The container layouts, tabs and labels are checked only for presence. They are
                // not stored, so the layout must still contain them even though nothing here uses
                // them.
                if ((ShapeConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_password) != null) {
                    id = R.id.cl_password_again;
                    if ((ShapeConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_password_again) != null) {
                        id = R.id.cl_user_id;
                        if ((ShapeConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_user_id) != null) {
                            id = R.id.cl_vcode;
                            if ((ShapeConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_vcode) != null) {
                                id = R.id.iv_arrow;
                                if ((ImageView) ViewFinder.findChildViewById(view, R.id.iv_arrow) != null) {
                                    id = R.id.ll_id_email;
                                    if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_id_email) != null) {
                                        id = R.id.ll_id_phone;
                                        if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_id_phone) != null) {
                                            id = R.id.ll_id_type;
                                            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_id_type) != null) {
                                                id = R.id.ll_phone_code;
                                                LinearLayout llPhoneCode = (LinearLayout) ViewFinder.findChildViewById(view,
                                                        R.id.ll_phone_code);
                                                if (llPhoneCode != null) {
                                                    id = R.id.tab_id_type_email;
                                                    if ((ShapeView) ViewFinder.findChildViewById(view, R.id.tab_id_type_email) != null) {
                                                        id = R.id.tab_id_type_phone;
                                                        if ((ShapeView) ViewFinder.findChildViewById(view, R.id.tab_id_type_phone) != null) {
                                                            id = R.id.tv_get_vcode;
                                                            TextView tvGetVcode = (TextView) ViewFinder.findChildViewById(view,
                                                                    R.id.tv_get_vcode);
                                                            if (tvGetVcode != null) {
                                                                id = R.id.tv_id_type_email;
                                                                if ((TextView) ViewFinder.findChildViewById(view,
                                                                        R.id.tv_id_type_email) != null) {
                                                                    id = R.id.tv_id_type_phone;
                                                                    if ((TextView) ViewFinder.findChildViewById(view,
                                                                            R.id.tv_id_type_phone) != null) {
                                                                        id = R.id.tv_password;
                                                                        EditText tvPassword = (EditText) ViewFinder
                                                                                .findChildViewById(view, R.id.tv_password);
                                                                        if (tvPassword != null) {
                                                                            id = R.id.tv_password_again;
                                                                            EditText tvPasswordAgain = (EditText) ViewFinder
                                                                                    .findChildViewById(view, R.id.tv_password_again);
                                                                            if (tvPasswordAgain != null) {
                                                                                id = R.id.tv_password_tip;
                                                                                if ((TextView) ViewFinder.findChildViewById(view,
                                                                                        R.id.tv_password_tip) != null) {
                                                                                    id = R.id.tv_phone_code;
                                                                                    TextView tvPhoneCode = (TextView) ViewFinder
                                                                                            .findChildViewById(view, R.id.tv_phone_code);
                                                                                    if (tvPhoneCode != null) {
                                                                                        id = R.id.tv_retrieve_password;
                                                                                        TextView tvRetrievePassword = (TextView) ViewFinder
                                                                                                .findChildViewById(view, R.id.tv_retrieve_password);
                                                                                        if (tvRetrievePassword != null) {
                                                                                            id = R.id.tv_title;
                                                                                            if ((TextView) ViewFinder.findChildViewById(view,
                                                                                                    R.id.tv_title) != null) {
                                                                                                id = R.id.tv_user_id;
                                                                                                EditText tvUserId = (EditText) ViewFinder
                                                                                                        .findChildViewById(view, R.id.tv_user_id);
                                                                                                if (tvUserId != null) {
                                                                                                    id = R.id.tv_vcode;
                                                                                                    EditText tvVcode = (EditText) ViewFinder
                                                                                                            .findChildViewById(view, R.id.tv_vcode);
                                                                                                    if (tvVcode != null) {
                                                                                                        // Built only when all lookups succeed. It keeps the
                                                                                                        // two checkboxes, the phone-code row and label, the
                                                                                                        // code and submit texts, and the four edit fields.
                                                                                                        return new EditPasswordBinding(
                                                                                                                (ConstraintLayout) view,
                                                                                                                cbPasswordPreview,
                                                                                                                cbPasswordPreviewAgain,
                                                                                                                llPhoneCode, tvGetVcode,
                                                                                                                tvPassword, tvPasswordAgain,
                                                                                                                tvPhoneCode,
                                                                                                                tvRetrievePassword,
                                                                                                                tvUserId, tvVcode);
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
            }
        }
        // For example, if tv_password is absent every check before it passed, id equals
        // R.id.tv_password, and the message names "<package>:id/tv_password".
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // Must run before any listener needs authViewModel, because the field stays null until
        // this line.
        authViewModel = (AuthViewModel) new ViewModelProvider(this).get(AuthViewModel.class);
    }

    @Override
    public final void initListener() {
        // The row starts GONE in initView, so this listener only fires if something makes it
        // visible.
        presenter.llPhoneCode.setOnClickListener(new EditPasswordClickListener(this, 0));// 请选择国家

        // The code button and submit text share one listener class and are told apart by modes 1
        // and 2.
        presenter.tvGetVcode.setOnClickListener(new EditPasswordClickListener(this, 1));// 获取验证码点击事件

        // The submit text's enabled state is driven by updateSubmitEnabled, so clicks only arrive
        // while all four fields are non-empty.
        presenter.tvRetrievePassword.setOnClickListener(new EditPasswordClickListener(this, 2));// 找回密码点击事件

        // 监听密码
        presenter.cbPasswordPreview.setOnCheckedChangeListener(new PasswordVisibilityListener(this, 0));
        // Two instances on two checkboxes, distinguished by index 0 and 1, one for each password
        // field's toggle.
        presenter.cbPasswordPreviewAgain.setOnCheckedChangeListener(new PasswordVisibilityListener(this, 1));


        // 监听输入框变化
        i2_2 textWatcher = new i2_2(this, 3);
        // A single watcher instance is registered on all four fields, so an edit to any of them
        // reaches the same object.
        presenter.etUserId.addTextChangedListener(textWatcher);
        presenter.etVcode.addTextChangedListener(textWatcher);
        presenter.etPassword.addTextChangedListener(textWatcher);
        presenter.etPasswordAgain.addTextChangedListener(textWatcher);
    }

    @Override
    public final void initView() {
        // StatusBar.transparent
        StatusBarUtils.setTransparent(this.getWindow());


        // Run once here so the initial state matches the fields as inflated. Empty fields give a
        // disabled submit and a hint-colored code button.
        updateSubmitEnabled();// 更新提交按钮可点击状态
        updateVcodeButtonColor();// 更新获取验证码按钮颜色

        // 是否手机号模式
        phoneMode = ActivityUtils.isPhoneMode(this);
        // The country code is set to +86 and its row hidden, so the code is fixed on this screen
        // whatever phoneMode says.
        presenter.tvPhoneCode.setText("+86");
        presenter.llPhoneCode.setVisibility(View.GONE);

        // Only the hint text depends on phoneMode; the validation in updateVcodeButtonColor
        // accepts email or phone in both modes.
        if (phoneMode) {
            presenter.etUserId.setHint(getString(R.string.please_input_phone_or_email));// 请输入手机号/邮箱
        } else {
            presenter.etUserId.setHint(getString(R.string.ai_please_input_email));// 请输入邮箱
        }
    }


    /**
     * 根据用户名输入框状态更新获取验证码按钮颜色
     */
    public final void updateVcodeButtonColor() {
        // Reads the current text on every call rather than caching it, so callers can invoke this
        // after each edit.
        String userName = presenter.etUserId.getText().toString();// 用户名或邮箱

        // 邮箱格式或者手机号格式
        boolean basicFormat = StringUtils.isMatch(userName, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")         // 邮箱正则
                || StringUtils.isMatch(userName, "^\\d{11}$");                    // 11位手机号正则

        boolean isPhoneValid = basicFormat;

        // Highlighted only when the format matches and the button is enabled; a disabled button
        // stays hint-colored.
        presenter.tvGetVcode.setTextColor(getColor(isPhoneValid && presenter.tvGetVcode.isEnabled() ? R.color.ai_primary_color : R.color.ai_hint_text_color));
    }


    /**
     * 根据所有输入框状态统一更新提交按钮可点击状态
     */
    public final void updateSubmitEnabled() {
        // Only emptiness is tested. For example, id "a", passwords "x" and "y", and code "1"
        // enable the button even though the two passwords differ; any empty field disables it.
        presenter.tvRetrievePassword.setEnabled(presenter.etUserId.getText().length() > 0  // 用户名
                && presenter.etPassword.getText().length() > 0  // 密码
                && presenter.etPasswordAgain.getText().length() > 0  // 再次输入密码
                && presenter.etVcode.getText().length() > 0  // 验证码
        );
    }

    /**
     * 显示结果弹窗
     */
    public final void showResultDialog(String message, ConfirmListener callback) {
        // Created on first use and reused afterwards, so the title, message and callback are
        // overwritten on each call.
        if (resultDialog == null) {
            resultDialog = new CommonMessageDialog();
        }
        // Skips the call while the dialog is attached, because adding the same fragment twice
        // would throw.
        if (resultDialog.isAdded()) {
            return;
        }
        resultDialog.title = getString(R.string.ai_tip);// 提示
        resultDialog.showCancel = false;
        resultDialog.message = message;
        // A null callback keeps whatever callback an earlier call set.
        if (callback != null) {
            resultDialog.callback = callback;
        }
        resultDialog.show(getSupportFragmentManager(), tag);
    }


}
