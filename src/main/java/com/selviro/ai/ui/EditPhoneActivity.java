/*
 * Backs the screen for changing the account phone number. createPresenter verifies the required
 * child views and collects the interactive ones into an EditPhoneBinding. initData obtains the
 * AuthViewModel, and initListener gives each clickable view a listener that carries this activity
 * and a distinct mode. A watcher on the phone field feeds updateVcodeButtonColor, which recolors
 * the code button. showResultDialog reuses one message dialog for results.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.i2_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.selviro.ai.ui.base.BaseActivity;
import com.velbevan.audio.R;

import app.util.StringUtils;

import statusbar.StatusBarUtils;

import lb.EditPhoneBinding;

import app.callback.EditPhoneClickListener;
import app.callback.VcodeCountDownTimer;

import androidx.lifecycle.ViewModelProvider;

import app.ui.dialog.CommonMessageDialog;
import app.ui.dialog.ConfirmListener;
import app.ui.dialog.CountryCodeDialog;

import views.ViewFinder;

import androidx.viewbinding.ViewBinding;

import app.viewmodel.AuthViewModel;

/**
 * 修改手机
 */
public class EditPhoneActivity extends BaseActivity<EditPhoneBinding> {
    /**
     * Null until initData assigns it from the activity-scoped ViewModelProvider.
     */
    public AuthViewModel authViewModel;
    /**
     * Mode for the arrow listener; the other three listeners use the literals 1 to 3.
     */
    public static final int DEFAULT_MODE = 0;
    //结果弹窗
    public CommonMessageDialog resultDialog;

    // 倒计时
    public final VcodeCountDownTimer countDownTimer = new VcodeCountDownTimer(this, 60 * 1000, 3);

    /**
     * Created eagerly with the activity. This class never shows it directly, so it is left for
     * code holding the activity reference.
     */
    public CountryCodeDialog countryCodeDialog = new CountryCodeDialog();

    @Override
    public final ViewBinding createPresenter() {
        // Inflated with no parent; the root is cast to ConstraintLayout for the binding.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_edit_phone, null, false);
        // id follows each lookup, so the exception names the first missing view in this order.
        int id = R.id.cl_user_id;
        if ((ShapeConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_user_id) != null) {
            id = R.id.cl_vcode;
            if ((ShapeConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_vcode) != null) {
                id = R.id.iv_arrow;
                ImageView ivArrow = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_arrow);
                if (ivArrow != null) {
                    id = R.id.ll_phone_code;
                    LinearLayout llPhoneCode = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_phone_code);
                    if (llPhoneCode != null) {
                        id = R.id.tv_change;
                        TextView tvChange = (TextView) ViewFinder.findChildViewById(view, R.id.tv_change);
                        if (tvChange != null) {
                            id = R.id.tv_get_vcode;
                            TextView tvGetVcode = (TextView) ViewFinder.findChildViewById(view, R.id.tv_get_vcode);
                            if (tvGetVcode != null) {
                                id = R.id.tv_phone_code;
                                TextView tvPhoneCode = (TextView) ViewFinder.findChildViewById(view, R.id.tv_phone_code);
                                if (tvPhoneCode != null) {
                                    id = R.id.tv_title;
                                    if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                                        id = R.id.tv_user_id;
                                        EditText tvUserId = (EditText) ViewFinder.findChildViewById(view, R.id.tv_user_id);
                                        if (tvUserId != null) {
                                            id = R.id.tv_vcode;
                                            EditText tvVcode = (EditText) ViewFinder.findChildViewById(view, R.id.tv_vcode);
                                            if (tvVcode != null) {
                                                // Reached only when every lookup succeeded.
                                                // cl_user_id, cl_vcode and tv_title are required but
                                                // are not stored in the binding.
                                                return new EditPhoneBinding((ConstraintLayout) view, ivArrow, llPhoneCode,
                                                        tvChange, tvGetVcode, tvPhoneCode, tvUserId, tvVcode);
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
        // For example, a missing ll_phone_code leaves id at that view, and the message ends with
        // "<package>:id/ll_phone_code".
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        authViewModel = (AuthViewModel) new ViewModelProvider(this).get(AuthViewModel.class);
    }

    @Override
    public final void initListener() {
        // All four listeners share one class and are told apart by the mode passed here and below.
        presenter.ivArrow.setOnClickListener(new EditPhoneClickListener(this, DEFAULT_MODE));

        // The row is hidden in initView, so this listener only matters if it is made visible.
        presenter.llPhoneCode.setOnClickListener(new EditPhoneClickListener(this, 1)); // 请选择国家

        presenter.tvChange.setOnClickListener(new EditPhoneClickListener(this, 2));// 提交点击事件

        presenter.tvGetVcode.setOnClickListener(new EditPhoneClickListener(this, 3));// 获取验证码点击事件

        // 监听手机号输入框变化
        presenter.etUserId.addTextChangedListener(new i2_2(this, 4));
    }

    @Override
    public final void initView() {
        // StatusBar.transparent
        StatusBarUtils.setTransparent(this.getWindow());

        // The country code is fixed to +86 and its selector row hidden, so the user cannot change
        // the code from this screen as set up here.
        presenter.llPhoneCode.setVisibility(View.GONE);
        presenter.tvPhoneCode.setText("+86");
    }

    /**
     * 根据手机号输入框状态更新获取验证码按钮颜色
     * - 如果手机号格式正确则高亮显示，否则显示为灰色
     */
    public static void updateVcodeButtonColor(EditPhoneActivity activity) {
        String userPhone = activity.presenter.etUserId.getText().toString();// 手机号
        // Accepts exactly 11 digits and nothing else. "13800000000" matches, while
        // "+8613800000000" fails because of the plus sign and extra digits.
        boolean basicFormat = StringUtils.isMatch(userPhone, "^\\d{11}$");                    // 11位手机号正则

        boolean isPhoneValid = basicFormat;

        TextView tvGetVcode = activity.presenter.tvGetVcode;
        // Highlighted only when the number matches and the button is enabled; a disabled button
        // stays hint-colored regardless of input.
        tvGetVcode.setTextColor(activity.getColor(isPhoneValid && tvGetVcode.isEnabled() ? R.color.ai_primary_color : R.color.ai_hint_text_color));
    }


    /**
     * 显示结果弹窗
     */
    public final void showResultDialog(String message, ConfirmListener callback) {
        // Created on first use and then reused, so each call overwrites the title and message.
        if (resultDialog == null) {
            resultDialog = new CommonMessageDialog();
        }
        // Returns while the dialog is attached, avoiding a second add of the same fragment.
        if (resultDialog.isAdded()) {
            return;
        }
        resultDialog.title = getString(R.string.ai_tip);// 提示
        resultDialog.showCancel = false;
        resultDialog.message = message;
        // A null callback keeps any callback set by an earlier call.
        if (callback != null) {
            resultDialog.callback = callback;
        }
        resultDialog.show(getSupportFragmentManager(), tag);
    }
}
