/*
 * Drives a password-reset form with an account field, a verification code, a new password and its
 * confirmation. createPresenter inflates the layout and checks that every expected view exists
 * before building the binding. initData, initListener and initView all read that binding through
 * `presenter`, so the binding must exist before they run. Edits in the four inputs reach one
 * shared watcher, while updateSubmitEnabled and updateGetCodeColor derive the submit button's
 * enabled state and the get-code colour from the current field contents. Messages go through a
 * single dialog kept in tipDialog and reused across calls.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.i2_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeView;
import com.selviro.ai.ui.base.BaseActivity;
import com.velbevan.audio.R;

import app.common.ActivityUtils;

import app.aibinding.RetrievePasswordBinding;

import app.ui.dialog.CommonMessageDialog;
import app.ui.dialog.ConfirmListener;
import app.ui.dialog.CountryCodeDialog;

import app.callback.PasswordVisibilityListener3;
import app.callback.RetrievePasswordClickListener;
import app.callback.VcodeCountDownTimer;

import androidx.lifecycle.ViewModelProvider;

import statusbar.StatusBarUtils;

import app.util.StringUtils;

import views.ViewFinder;

import androidx.viewbinding.ViewBinding;

import app.viewmodel.AuthViewModel;

public class RetrievePasswordActivity extends BaseActivity<RetrievePasswordBinding> {

    public static final int DEFAULT_TYPE = 0;
    /**
     * Set in initView from ActivityUtils.supportsPhoneLogin; in the shown code it only chooses
     * which hint the account field shows.
     */
    public boolean isPhoneMode;
    public AuthViewModel viewModel;
    /**
     * Created with the activity, with a duration of 60 * 1000L = 60000 ms, which is 60 seconds.
     */
    public final VcodeCountDownTimer vcodeTimer = new VcodeCountDownTimer(this, 60 * 1000L, 5);
    /**
     * Created eagerly, unlike tipDialog, which stays null until the first showTipDialog call.
     */
    public CountryCodeDialog codeHelper = new CountryCodeDialog();
    /**
     * Lazily created and then reused, so dialog fields such as callback keep their last values
     * between calls.
     */
    public CommonMessageDialog tipDialog;

    @Override
    public final ViewBinding createPresenter() {
        // Inflated with no parent and attachToRoot false; the root is later cast to
        // ConstraintLayout, so the layout's top element must be one or a ClassCastException
        // follows.
        View root = getLayoutInflater().inflate(R.layout.ai_activity_retrieve_password, null, false);
        // Every required view is looked up in turn; the first missing one is reported.
        int id;
        // Any break jumps past the return to the error path, with `id` still holding the ID that
        // failed; that is why `id` is assigned before each lookup.
        missingId:
        {
            id = R.id.cb_password_preview;
            CheckBox cbPasswordPreview = (CheckBox) ViewFinder.findChildViewById(root, id);
            if (cbPasswordPreview == null) {
                break missingId;
            }
            id = R.id.cb_password_preview_again;
            CheckBox cbPasswordPreviewAgain = (CheckBox) ViewFinder.findChildViewById(root, id);
            if (cbPasswordPreviewAgain == null) {
                break missingId;
            }
            id = R.id.cl_password;
            // A presence-only check: the view is not kept, but the layout must still contain it.
            if ((ShapeConstraintLayout) ViewFinder.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.cl_password_again;
            if ((ShapeConstraintLayout) ViewFinder.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.cl_user_id;
            if ((ShapeConstraintLayout) ViewFinder.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.cl_vcode;
            if ((ShapeConstraintLayout) ViewFinder.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.ll_id_email;
            if ((LinearLayout) ViewFinder.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.ll_id_phone;
            if ((LinearLayout) ViewFinder.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.ll_id_type;
            if ((LinearLayout) ViewFinder.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.ll_phone_code;
            LinearLayout llPhoneCode = (LinearLayout) ViewFinder.findChildViewById(root, id);
            if (llPhoneCode == null) {
                break missingId;
            }
            id = R.id.tab_id_type_email;
            if ((ShapeView) ViewFinder.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.tab_id_type_phone;
            if ((ShapeView) ViewFinder.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.tv_get_vcode;
            TextView tvGetVcode = (TextView) ViewFinder.findChildViewById(root, id);
            if (tvGetVcode == null) {
                break missingId;
            }
            id = R.id.tv_id_type_email;
            if ((TextView) ViewFinder.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.tv_id_type_phone;
            if ((TextView) ViewFinder.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.tv_password;
            EditText tvPassword = (EditText) ViewFinder.findChildViewById(root, id);
            if (tvPassword == null) {
                break missingId;
            }
            id = R.id.tv_password_again;
            EditText tvPasswordAgain = (EditText) ViewFinder.findChildViewById(root, id);
            if (tvPasswordAgain == null) {
                break missingId;
            }
            id = R.id.tv_password_tip2;
            if ((TextView) ViewFinder.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.tv_phone_code;
            TextView tvPhoneCode = (TextView) ViewFinder.findChildViewById(root, id);
            if (tvPhoneCode == null) {
                break missingId;
            }
            id = R.id.tv_retrieve_password;
            TextView tvRetrievePassword = (TextView) ViewFinder.findChildViewById(root, id);
            if (tvRetrievePassword == null) {
                break missingId;
            }
            id = R.id.tv_retrieve_password_welcome_tip;
            if ((TextView) ViewFinder.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.tv_user_id;
            EditText tvUserId = (EditText) ViewFinder.findChildViewById(root, id);
            if (tvUserId == null) {
                break missingId;
            }
            id = R.id.tv_vcode;
            EditText tvVcode = (EditText) ViewFinder.findChildViewById(root, id);
            if (tvVcode == null) {
                break missingId;
            }
            // Reached only if all lookups succeeded; the argument order must match the
            // RetrievePasswordBinding constructor.
            return new RetrievePasswordBinding((ConstraintLayout) root, cbPasswordPreview, cbPasswordPreviewAgain,
                    llPhoneCode, tvGetVcode, tvPassword, tvPasswordAgain, tvPhoneCode, tvRetrievePassword, tvUserId,
                    tvVcode);
        }
        // getResourceName yields the full "package:id/entry" form, so a missing tv_vcode is
        // reported by its resource name rather than by a bare number.
        String resourceName = root.getResources().getResourceName(id);
        // A missing view is a hard failure at screen creation rather than a null field discovered
        // later.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // Scoped to this activity, so the same AuthViewModel instance is returned again after a
        // configuration change.
        viewModel = new ViewModelProvider(this).get(AuthViewModel.class);
    }

    @Override
    public final void initListener() {
        // The three clickable controls share one listener class; the second argument (0, 1, 2) is
        // what tells the three instances apart.
        presenter.llPhoneCode.setOnClickListener(new RetrievePasswordClickListener(this, 0));
        presenter.tvGetVcode.setOnClickListener(new RetrievePasswordClickListener(this, 1));
        presenter.tvRetrievePassword.setOnClickListener(new RetrievePasswordClickListener(this, 2));
        // Index 0 is attached to the first password's checkbox and index 1 to the confirmation's,
        // so each instance is tied to its own field.
        presenter.cbPasswordPreview.setOnCheckedChangeListener(new PasswordVisibilityListener3(this, 0));
        presenter.cbPasswordPreviewAgain.setOnCheckedChangeListener(new PasswordVisibilityListener3(this, 1));

        // One watcher instance is registered on all four inputs, so an edit in any of them reaches
        // the same object.
        final i2_2 textChangeListener = new i2_2(this, 8);
        presenter.tvUserId.addTextChangedListener(textChangeListener);
        presenter.tvVcode.addTextChangedListener(textChangeListener);
        presenter.tvPassword.addTextChangedListener(textChangeListener);
        presenter.tvPasswordAgain.addTextChangedListener(textChangeListener);
    }

    @Override
    public final void initView() {
        StatusBarUtils.transparentStatusBar(getWindow());
        // Run once so the initial state matches the empty fields: with nothing typed, submit is
        // disabled and the get-code text uses the hint colour.
        updateSubmitEnabled();
        updateGetCodeColor();
        isPhoneMode = ActivityUtils.supportsPhoneLogin(this);
        // The country code is fixed to "+86" and its picker row is hidden, whichever mode
        // isPhoneMode selects.
        presenter.tvPhoneCode.setText("+86");
        presenter.llPhoneCode.setVisibility(View.GONE);

        if (isPhoneMode) {
            presenter.tvUserId.setHint(getString(R.string.please_input_phone_or_email));
        } else {
            presenter.tvUserId.setHint(getString(R.string.ai_please_input_email));
        }
    }

    /**
     * Checks only that each field has at least one character, not the contents. For example,
     * password "a" with confirmation "b" still enables submit.
     */
    public final void updateSubmitEnabled() {
        presenter.tvRetrievePassword.setEnabled(presenter.tvUserId.getText().length() > 0 && presenter.tvPassword.getText().length() > 0 && presenter.tvPasswordAgain.getText().length() > 0 && presenter.tvVcode.getText().length() > 0);
    }

    public final void updateGetCodeColor() {
        // Only the colour changes here; whether tvGetVcode is enabled is decided elsewhere and
        // only read below.
        String input = presenter.tvUserId.getText().toString();
        // The code can be requested for an e-mail address or an 11-digit phone number.
        final boolean available = StringUtils.matches(input, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$") || StringUtils.matches(input, "^\\d{11}$");
        presenter.tvGetVcode.setTextColor(getColor(available && presenter.tvGetVcode.isEnabled() ? R.color.ai_primary_color : R.color.ai_hint_text_color));
    }

    /**
     * If the dialog is already showing, the new message is dropped rather than queued.
     */
    public final void showTipDialog(String msg, ConfirmListener listener) {
        if (tipDialog == null) {
            tipDialog = new CommonMessageDialog();
        }
        if (tipDialog.isAdded()) {
            return;
        }
        tipDialog.title = getString(R.string.ai_tip);
        tipDialog.showCancel = false;
        tipDialog.message = msg;
        // A null listener leaves the previous callback in place, since the dialog object is
        // reused.
        if (listener != null) {
            tipDialog.callback = listener;
        }
        // Uses the `tag` inherited from BaseActivity as the fragment tag.
        tipDialog.show(getSupportFragmentManager(), tag);
    }
}
