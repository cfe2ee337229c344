/*
 * Backs the activity_modifypassword screen, where an old and a new password are entered.
 * createBinding verifies every required view and keeps the ones used later. initListeners attaches
 * one shared text watcher to both password fields, visibility listeners to the two preview boxes,
 * and click listeners to back and save. initViews enables save only when both fields have text.
 * Outcomes are reported through one lazily created dialog that is reused across calls.
 */
package com.selviro.velbevan.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.i2_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import bc.ModifyPasswordBinding;
import com.selviro.lib.util.ThemeUtil;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;
import app.devicedialog.CommonDialogFragment;
import app.devicedialog.ConfirmListener;
import app.user.viewmodel.UserViewModel;
import androidx.lifecycle.ViewModelProvider;
import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public class ModifyPasswordActivity extends BaseActivity<ModifyPasswordBinding> {
    public static final int DEFAULT_INT;

    static {
        DEFAULT_INT = 0;
    }

    public CommonDialogFragment messageDialog;
    public UserViewModel viewModel;

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_modifypassword, null, false);
        // Tracks the ID being looked up so the thrown exception names the first view that is
        // absent.
        int missingId;
        bind:
        {
            missingId = R.id.cb_newpassword_preview;
            CheckBox cbNewpasswordPreview = (CheckBox) ViewFinder.findChildViewById(view, R.id.cb_newpassword_preview);
            if (cbNewpasswordPreview == null) break bind;
            missingId = R.id.cb_oldpassword_preview;
            CheckBox cbOldpasswordPreview = (CheckBox) ViewFinder.findChildViewById(view, R.id.cb_oldpassword_preview);
            if (cbOldpasswordPreview == null) break bind;
            missingId = R.id.cl_title_bar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) == null) break bind;
            missingId = R.id.cl_user_id;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_user_id) == null) break bind;
            missingId = R.id.cl_vcode;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_vcode) == null) break bind;
            missingId = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
            if (ivBack == null) break bind;
            missingId = R.id.iv_code;
            if ((ImageView) ViewFinder.findChildViewById(view, R.id.iv_code) == null) break bind;
            // Views checked only for presence, such as iv_number and tv_code, are not stored in
            // the binding.
            missingId = R.id.iv_number;
            if ((ImageView) ViewFinder.findChildViewById(view, R.id.iv_number) == null) break bind;
            missingId = R.id.tv_changepassword;
            TextView tvChangepassword = (TextView) ViewFinder.findChildViewById(view, R.id.tv_changepassword);
            if (tvChangepassword == null) break bind;
            missingId = R.id.tv_code;
            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_code) == null) break bind;
            missingId = R.id.tv_newpassword;
            EditText tvNewpassword = (EditText) ViewFinder.findChildViewById(view, R.id.tv_newpassword);
            if (tvNewpassword == null) break bind;
            // In this layout tv_number is looked up as a TextView.
            missingId = R.id.tv_number;
            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_number) == null) break bind;
            missingId = R.id.tv_oldpassword;
            EditText tvOldpassword = (EditText) ViewFinder.findChildViewById(view, R.id.tv_oldpassword);
            if (tvOldpassword == null) break bind;
            missingId = R.id.tv_title;
            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) == null) break bind;
            missingId = R.id.view_user_id_line;
            // Looked up as a plain View with no cast, so any view type with this ID satisfies the
            // check.
            View viewUserIdLine = ViewFinder.findChildViewById(view, R.id.view_user_id_line);
            if (viewUserIdLine == null) break bind;
            // The root must be a ConstraintLayout. The arguments must follow
            // ModifyPasswordBinding's constructor order, since both CheckBox and both EditText
            // arguments share a type.
            return new ModifyPasswordBinding((ConstraintLayout) view, cbNewpasswordPreview, cbOldpasswordPreview,
                    ivBack, tvChangepassword, tvNewpassword, tvOldpassword, viewUserIdLine);
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initListeners() {

        // 输入框监听
        i2_2 textWatcher = new i2_2(this, 11);
        // A single watcher instance serves both fields, so an edit in either one runs the same
        // handling.
        binding.tvOldpassword.addTextChangedListener(textWatcher);
        binding.tvNewpassword.addTextChangedListener(textWatcher);

        // 监听返回
        binding.ivBack.setOnClickListener(new ModifyPasswordClickListener(this, 0));

        // 监听密码勾选
        binding.cbOldpasswordPreview.setOnCheckedChangeListener(new PasswordVisibilityListener(this, 0));

        // 新密码预览监听
        binding.cbNewpasswordPreview.setOnCheckedChangeListener(new PasswordVisibilityListener(this, 1));

        // 保存按钮监听
        binding.tvChangepassword.setOnClickListener(new ModifyPasswordClickListener(this, 1));


    }

    @Override
    public final void initData() {

        // A provider scoped to this activity keeps the same UserViewModel while the activity's
        // ViewModelStore lives; it is null before this runs.
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);

    }

    @Override
    public final void initViews() {
        // Makes the status bar transparent for this window before the initial button state is set.
        ThemeUtil.setStatusBarTransparent(getWindow());
        // Save starts enabled only if both fields already hold text. For example, old "abc" and an
        // empty new password leave it disabled.
        binding.tvChangepassword.setEnabled(binding.tvOldpassword.getText().length() > 0 && binding.tvNewpassword.getText().length() > 0);
    }

    /**
     * isOk selects the ok or error icon, and a null confirmListener keeps whatever callback the
     * reused dialog already had.
     */
    public final void showResultDialog(boolean isOk, String resultMessage, ConfirmListener confirmListener) {
        if (messageDialog == null) {
            messageDialog = new CommonDialogFragment();
        }

        // No dialog is shown while one is already added or the activity is not resumed, and the
        // message is then discarded.
        if (!messageDialog.isAdded() && resumed) {
            messageDialog.iconResId = isOk ? R.drawable.ml_ok : R.drawable.ml_error;
            messageDialog.showCancelButton = false;
            messageDialog.showHeader = false;
            messageDialog.message = resultMessage;
            if (confirmListener != null) {
                messageDialog.callback = confirmListener;
            }
            messageDialog.show(getSupportFragmentManager(), tag);
        }
    }


}
