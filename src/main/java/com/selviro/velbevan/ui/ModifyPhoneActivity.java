/*
 * Screen for changing the account phone number, with a phone field, a verification-code field and
 * an area-code label. initData starts a user-info fetch through UserViewModel and picks the
 * default area code from the app or system language. initViews sets the starting enabled state of
 * the get-code and change buttons from the current field lengths. showResultDialog reuses one
 * dialog for success or error messages. onActivityResult replaces the area code with text returned
 * for request 1.
 */
package com.selviro.velbevan.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.callback.VcodeCountDownTimer;
import databinding.ModifyPhoneBinding;
import app.devicedialog.CommonDialogFragment;
import app.devicedialog.ConfirmListener;
import app.user.viewmodel.UserViewModel;

import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.ThemeUtil;
import com.selviro.velbevan.data.response.UserInfo;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;

import java.util.Locale;

public class ModifyPhoneActivity extends BaseActivity<ModifyPhoneBinding> {

    public static final int NO_VALUE = 0;

    /**
     * Language code resolved in initData, from the app setting or else the system locale; it is
     * used only to choose the default area code.
     */
    public String language;
    public UserInfo userInfo;
    public CommonDialogFragment resultDialog;

    // 验证码倒计时器，60秒倒计时
    public final VcodeCountDownTimer vcodeTimer = new VcodeCountDownTimer(this, 60000L, 8);

    public UserViewModel viewModel;



    @Override
    public final void initData() {



        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
        // The fetch is handed a CallbackHandler bound to this activity, which receives the reply;
        // nothing in initData waits for it.
        viewModel.fetchUserInfo(new CallbackHandler(6, this));

        // When the app language setting yields an empty language, the system's preferred locale
        // decides instead.
        if (MultiLanguageUtils.getLanguageSetting().getLanguage().equals("")) {
            language = MultiLanguageUtils.getSysPreferredLocale().getLanguage();
        } else {
            language = MultiLanguageUtils.getLanguageSetting().getLanguage();
        }
        // Only the language part is compared, so any Chinese locale (zh-CN or zh-TW alike) yields
        // +86, and every other language yields +1.
        if (language.equals(Locale.CHINESE.getLanguage())) {

            binding.tvAreaCode.setText("+86");
        } else {

            binding.tvAreaCode.setText("+1");
        }

    }

    @Override
    public final void initListeners() {
        // The same listener class is created with a different index for each of the three
        // clickable views.
        binding.ivBack.setOnClickListener(new ModifyPhoneClickListener(this,0));


        // initViews sets the button states only once, from the text present at that moment; these
        // watchers are attached to both inputs for later edits.
        binding.tvUserId.addTextChangedListener(new PhoneInputWatcher(this,0));
        binding.tvCode.addTextChangedListener(new PhoneInputWatcher(this,1));

        binding.tvGetVcode.setOnClickListener(new ModifyPhoneClickListener(this,1));


        binding.tvChangePhone.setOnClickListener(new ModifyPhoneClickListener(this,2));



    }

    @Override
    public final void initViews() {
        ThemeUtil.setStatusBarTransparent(getWindow());
        // Get-code needs a non-empty phone field, and change-phone needs both fields non-empty.
        // For example, phone "138" with an empty code enables get-code but not change-phone.
        binding.tvGetVcode.setEnabled(binding.tvUserId.getText().length() > 0);
        binding.tvChangePhone.setEnabled(binding.tvUserId.getText().length() > 0 && binding.tvCode.getText().length() > 0);

    }

    @Override
    public final ViewBinding createBinding() {
        // Inflates without a parent, then checks every required id in turn. The first missing id
        // is reported by resource name in a NullPointerException, so a layout edit that drops any
        // listed view fails here, including views that are only checked and not kept.
        View view = getLayoutInflater().inflate(R.layout.activity_modifyphone, null, false);
        int id;
        // Breaking out leaves id holding the missing view's id, which the code after the block
        // turns into the error message.
        missingId: {
            id = R.id.cl_title_bar;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.cl_user_id;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.cl_vcode;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(view, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_code;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_user_id_clear;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_area_code;
            TextView tvAreaCode = ViewBindings.findChildViewById(view, id);
            if (tvAreaCode == null) {
                break missingId;
            }
            id = R.id.tv_changephone;
            TextView tvChangePhone = ViewBindings.findChildViewById(view, id);
            if (tvChangePhone == null) {
                break missingId;
            }
            id = R.id.tv_code;
            EditText tvCode = ViewBindings.findChildViewById(view, id);
            if (tvCode == null) {
                break missingId;
            }
            id = R.id.tv_get_vcode;
            TextView tvGetVcode = ViewBindings.findChildViewById(view, id);
            if (tvGetVcode == null) {
                break missingId;
            }
            id = R.id.tv_number;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_password_tip;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_phone;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_title;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_user_id;
            EditText tvUserId = ViewBindings.findChildViewById(view, id);
            if (tvUserId == null) {
                break missingId;
            }
            id = R.id.view_user_id_line;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so the layout's root element must be one; only
            // seven of the checked views are passed to the binding.
            return new ModifyPhoneBinding((ConstraintLayout) view, ivBack, tvAreaCode, tvChangePhone, tvCode,
                    tvGetVcode, tvUserId);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * The dialog is built lazily and reused, so its fields are overwritten on every call.
     */
    public final void showResultDialog(boolean isSuccess, String message, ConfirmListener onConfirmListener) {
        if (resultDialog == null) {
            resultDialog = new CommonDialogFragment();
        }
        // Nothing is shown while the dialog is already attached or the activity is not resumed; in
        // that case the message is dropped, not queued.
        if (resultDialog.isAdded() || !resumed) return;
        resultDialog.iconResId = isSuccess ? R.drawable.ml_ok : R.drawable.ml_error;
        resultDialog.showCancelButton = false;
        resultDialog.showHeader = false;
        resultDialog.message = message;
        resultDialog.callback = onConfirmListener;
        // Shown under the activity's tag. The isAdded check above stops the same fragment from
        // being added twice.
        resultDialog.show(getSupportFragmentManager(), tag);
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled; any other code passes through the switch with no effect.
        switch (requestCode) {
            case 1:
                // A cancelled result, or a result with no Intent, leaves the current area code
                // unchanged.
                if (resultCode != RESULT_OK) {
                    return;
                }
                if (data == null) {
                    return;
                }
                // This local shadows the language field. The returned "string" extra is displayed
                // as the area code and is not stored as the language.
                String language = data.getStringExtra("string");
                binding.tvAreaCode.setText(language);
                break;
        }
    }
}
