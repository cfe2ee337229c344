/*
 * Backs the screen for changing the account email. createPresenter inflates the layout, confirms
 * every required child view exists, and wraps the ones the class uses in an EditEmailBinding.
 * initData fetches the shared AuthViewModel. initListener attaches mode-numbered click listeners
 * and a text watcher on the email field. The rest of the class is helpers those callbacks can
 * reach through the public fields: the static color updater, the countdown timer and the reusable
 * result dialog. Views are always read through presenter, the binding type the class is declared
 * with.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.i2_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.selviro.ai.ui.base.BaseActivity;
import com.velbevan.audio.R;

import app.util.StringUtils;

import statusbar.StatusBarUtils;

import lb.EditEmailBinding;

import app.callback.EditEmailClickListener;
import app.callback.VcodeCountDownTimer;

import androidx.lifecycle.ViewModelProvider;

import app.ui.dialog.CommonMessageDialog;
import app.ui.dialog.ConfirmListener;

import views.ViewFinder;

import androidx.viewbinding.ViewBinding;

import app.viewmodel.AuthViewModel;

/**
 * 修改邮箱
 */
public class EditEmailActivity extends BaseActivity<EditEmailBinding> {
    /**
     * Null until initData runs. ViewModelProvider scoped to this activity returns the same
     * AuthViewModel for the activity's lifetime, including after configuration changes.
     */
    public AuthViewModel authViewModel;
    /**
     * Mode value given to the arrow's click listener. The other two listeners are built with the
     * literals 1 and 2, so each view's listener gets a distinct mode.
     */
    public static final int DEFAULT_MODE = 0;
    //结果弹窗
    public CommonMessageDialog resultDialog;
    // 倒计时
    public final VcodeCountDownTimer countDownTimer = new VcodeCountDownTimer(this, 60 * 1000, 1);

    /**
     * 根据邮箱输入框状态更新获取验证码按钮颜色
     */
    public static void updateVcodeButtonColor(EditEmailActivity activity) {
        boolean isEmailValid = StringUtils.isMatch(activity.presenter.etUserId.getText().toString(),
                "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
        TextView tvGetVcode = activity.presenter.tvGetVcode;
        // The primary color needs both a matching email and an enabled button. While the button is
        // disabled it stays in the hint color whatever is typed.
        tvGetVcode.setTextColor(activity.getColor(isEmailValid && tvGetVcode.isEnabled() ? R.color.ai_primary_color : R.color.ai_hint_text_color));
    }

    @Override
    public final ViewBinding createPresenter() {
        // Inflated with no parent, so the root carries no parent layout params. It is cast to
        // ConstraintLayout when the binding is built.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_edit_email, null, false);
        // id always holds the view currently being checked, so the exception below names the first
        // one missing.
        int id = R.id.cl_user_id;
        if ((ShapeConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_user_id) != null) {
            id = R.id.cl_vcode;
            if ((ShapeConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_vcode) != null) {
                id = R.id.iv_arrow;
                ImageView ivArrow = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_arrow);
                if (ivArrow != null) {
                    id = R.id.tv_change;
                    TextView tvChange = (TextView) ViewFinder.findChildViewById(view, R.id.tv_change);
                    if (tvChange != null) {
                        id = R.id.tv_get_vcode;
                        TextView tvGetVcode = (TextView) ViewFinder.findChildViewById(view, R.id.tv_get_vcode);
                        if (tvGetVcode != null) {
                            id = R.id.tv_title;
                            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                                id = R.id.tv_user_id;
                                EditText tvUserId = (EditText) ViewFinder.findChildViewById(view, R.id.tv_user_id);
                                if (tvUserId != null) {
                                    id = R.id.tv_vcode;
                                    EditText tvVcode = (EditText) ViewFinder.findChildViewById(view, R.id.tv_vcode);
                                    if (tvVcode != null) {
                                        // Reached only when every lookup succeeded. cl_user_id,
                                        // cl_vcode and tv_title are only checked for presence and
                                        // are not stored in the binding.
                                        return new EditEmailBinding((ConstraintLayout) view, ivArrow, tvChange,
                                                tvGetVcode, tvUserId, tvVcode);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives "package:type/entry". For example, a missing tv_change yields
        // "Missing required view with ID: <package>:id/tv_change".
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        authViewModel = (AuthViewModel) new ViewModelProvider(this).get(AuthViewModel.class);
    }

    @Override
    public final void initListener() {
        // Each listener gets this activity plus a mode number, so one listener class can serve all
        // three views.
        presenter.ivArrow.setOnClickListener(new EditEmailClickListener(this, DEFAULT_MODE));

        presenter.tvChange.setOnClickListener(new EditEmailClickListener(this, 1));// 提交点击事件

        presenter.tvGetVcode.setOnClickListener(new EditEmailClickListener(this, 2));// 获取验证码点击事件

        // 监听邮箱输入框变化
        presenter.etUserId.addTextChangedListener(new i2_2(this, 2));
    }

    @Override
    public final void initView() {
        // StatusBar.transparent
        StatusBarUtils.setTransparent(this.getWindow());

    }

    /**
     * 显示结果弹窗
     */
    public final void showResultDialog(String message, ConfirmListener callback) {
        // Created lazily on the first call, then reused for every later message.
        if (resultDialog == null) {
            resultDialog = new CommonMessageDialog();
        }
        // Returns early while the dialog is already attached; showing an already-added
        // DialogFragment again would throw.
        if (resultDialog.isAdded()) {
            return;
        }

        resultDialog.title = getString(R.string.ai_tip);
        resultDialog.showCancel = false;

        resultDialog.message = message;
        // A null callback leaves the previously set callback in place, so an earlier confirm
        // action can run again on a later message.
        if (callback != null) {
            resultDialog.callback = callback;
        }
        resultDialog.show(getSupportFragmentManager(), tag);
    }
}
