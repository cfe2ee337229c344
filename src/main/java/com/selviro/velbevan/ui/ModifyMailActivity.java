/*
 * Backs the activity_modifymail screen. createBinding inflates the layout, verifies its required
 * views, and throws a NullPointerException naming the first missing one. initData obtains a
 * UserViewModel and immediately asks it for user info through a handler built with this activity.
 * initViews sets the starting enabled state of the code and submit buttons from the two input
 * fields. Listeners and watchers are each given this activity and an integer code, and results
 * appear in one reused dialog.
 */
package com.selviro.velbevan.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bc.ModifyMailBinding;
import com.selviro.lib.util.ThemeUtil;
import com.selviro.velbevan.data.response.UserInfo;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;
import app.devicedialog.CommonDialogFragment;
import app.devicedialog.ConfirmListener;
import app.user.viewmodel.UserViewModel;
import app.callback.VcodeCountDownTimer;
import androidx.lifecycle.ViewModelProvider;
import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public class ModifyMailActivity extends BaseActivity<ModifyMailBinding> {
    public static final int DEFAULT_INT;

    static {
        DEFAULT_INT = 0;
    }

    public CommonDialogFragment messageDialog;
    public UserViewModel viewModel;
    public UserInfo userInfo;
    public final VcodeCountDownTimer vcodeTimer = new VcodeCountDownTimer(this, 60000L, 7);

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_modifymail, null, false);
        // Records the ID being looked up so the exception after the block names the view that was
        // missing.
        int missingId;
        bind:
        {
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
            missingId = R.id.iv_user_id_clear;
            if ((ImageView) ViewFinder.findChildViewById(view, R.id.iv_user_id_clear) == null) break bind;
            missingId = R.id.tv_changephone;
            TextView tvChangephone = (TextView) ViewFinder.findChildViewById(view, R.id.tv_changephone);
            if (tvChangephone == null) break bind;
            missingId = R.id.tv_code;
            EditText tvCode = (EditText) ViewFinder.findChildViewById(view, R.id.tv_code);
            if (tvCode == null) break bind;
            missingId = R.id.tv_get_vcode;
            TextView tvGetVcode = (TextView) ViewFinder.findChildViewById(view, R.id.tv_get_vcode);
            if (tvGetVcode == null) break bind;
            missingId = R.id.tv_number;
            // Here tv_number must be an ImageView; only its presence is checked.
            if ((ImageView) ViewFinder.findChildViewById(view, R.id.tv_number) == null) break bind;
            missingId = R.id.tv_title;
            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) == null) break bind;
            missingId = R.id.tv_user_id;
            EditText tvUserId = (EditText) ViewFinder.findChildViewById(view, R.id.tv_user_id);
            if (tvUserId == null) break bind;
            // The root cast requires a ConstraintLayout root, and the arguments must match the
            // order of ModifyMailBinding's constructor.
            return new ModifyMailBinding((ConstraintLayout) view, ivBack, tvChangephone, tvCode, tvGetVcode,
                    tvUserId);
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initListeners() {
        // Click codes 0, 1 and 2 are used once each. Unlike the login screen, each field gets its
        // own watcher, with codes 0 and 1.
        binding.ivBack.setOnClickListener(new ModifyMailClickListener(this, 0));

        // 邮箱输入框监听
        binding.tvUserId.addTextChangedListener(new ModifyMailTextWatcher(this, 0));
        binding.tvCode.addTextChangedListener(new ModifyMailTextWatcher(this, 1));

        binding.tvGetVcode.setOnClickListener(new ModifyMailClickListener(this, 1));
        binding.tvChangephone.setOnClickListener(new ModifyMailClickListener(this, 2));

    }

    @Override
    public final void initData() {

        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
        // viewModel is created and used in the same method, so this call must stay after the
        // assignment above.
        viewModel.fetchUserInfo(new CallbackHandler(4, this));
    }

    @Override
    public final void initViews() {
        ThemeUtil.setStatusBarTransparent(getWindow());
        binding.tvGetVcode.setEnabled(binding.tvUserId.getText().length() > 0);
        binding.tvChangephone.setEnabled(binding.tvUserId.getText().length() > 0 && binding.tvCode.getText().length() > 0);
    }

    /**
     * A null confirmListener leaves the dialog's existing callback in place, so a listener set by
     * an earlier call stays attached to the reused dialog.
     */
    public final void showResultDialog(boolean isOk, String resultMessage, ConfirmListener confirmListener) {
        if (messageDialog == null) {
            messageDialog = new CommonDialogFragment();
        }

        // The dialog is skipped when it is already showing or the activity is not resumed; nothing
        // is retried later.
        if (!messageDialog.isAdded() && resumed) {
            messageDialog.iconResId = isOk ? R.drawable.ml_ok : R.drawable.ml_error;
            messageDialog.showCancelButton = false;
            messageDialog.showHeader = false;
            // The confirm label is set on every call, so it is always the "ok" string whatever an
            // earlier call used.
            messageDialog.confirmText = getString(R.string.ok);
            messageDialog.message = resultMessage;
            if (confirmListener != null) {
                messageDialog.callback = confirmListener;
            }
            messageDialog.show(getSupportFragmentManager(), tag);
        }
    }

}
