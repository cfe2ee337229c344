/*
 * Click handler for the registration screen, with mode picking the button: 0 switches the account
 * field between phone and e-mail, 1 requests a verification code, 2 clears the account field, and
 * any other mode submits the registration. The selected state of tvSwitchUser and the visibility
 * of tvAreaCode record which kind of account is being entered. The request and submit paths read
 * them to choose their checks. Both network paths go through the activity's view model and report
 * back through a RegisterCallback.
 */
package com.selviro.velbevan.ui;

import com.selviro.lib.util.AnimUtil;
import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.SecretUtil;
import com.selviro.lib.util.StringUtil;
import com.velbevan.audio.R;

import binding.RegisterBinding;
import app.user.viewmodel.LoginCallback;
import app.user.viewmodel.UserViewModel;

public final class RegisterClickListener implements android.view.View.OnClickListener {
  public final int mode;

  public final com.selviro.velbevan.ui.RegisterActivity activity;

  public RegisterClickListener(com.selviro.velbevan.ui.RegisterActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(android.view.View v) {
    RegisterBinding binding = (RegisterBinding) activity.binding;
    switch (mode){
      case 0:
        // switch between phone and e-mail registration
        if (binding.tvSwitchUser.isSelected()) {
          binding.tvSwitchUser.setSelected(false);
          binding.tvUserId.setInputType(32);
          binding.tvAreaCode.setVisibility(8);
          binding.viewUserIdLine.setVisibility(8);
          binding.tvUserId.setHint(R.string.please_input_email);
          binding.tvSwitchUser.setText(R.string.ml_cellphone_register);
          binding.tvNumber.setImageResource(R.drawable.ml_email);
        } else {
          binding.tvSwitchUser.setSelected(true);
          binding.tvUserId.setInputType(3);
          binding.tvAreaCode.setVisibility(0);
          binding.viewUserIdLine.setVisibility(0);
          binding.tvUserId.setHint(R.string.ml_please_input_phone);
          binding.tvSwitchUser.setText(R.string.ml_email_register);
          binding.tvNumber.setImageResource(R.drawable.ml_cellphone);
        }
        break;
      case 1: {
        String account = String.valueOf(binding.tvUserId.getText());
        String type = String.valueOf(1);
        String language = String.valueOf(MultiLanguageUtils.getLanguageType(MultiLanguageUtils.getAppLocale(activity)));
        // Country code and request type are fixed at 86 and 1 for every request.
        String areaCode = String.valueOf(86);
        if (StringUtil.isNullOrEmpty(account)) {
          if (binding.tvSwitchUser.isSelected()) {
            activity.showTipDialog(false, activity.getString(R.string.ml_id_cellphone_tips), null);
          } else {
            activity.showTipDialog(false, activity.getString(R.string.ml_id_empty_tips), null);
          }
        } else {
          if (binding.tvAreaCode.getVisibility() == 0) {
            if (StringUtil.isMatch(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
              activity.showTipDialog(false, activity.getString(R.string.ml_phonenum_err), null);
              return;
            }
          } else if (!StringUtil.isMatch(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
            activity.showTipDialog(false, activity.getString(R.string.ml_email_format_error), null);
            return;
          }
          // The code button is disabled before the request goes out, so it cannot be tapped again
          // while the request is under way.
          binding.tvGetVcode.setEnabled(false);
          activity.updateEmailColor();
          activity.viewModel.updatePhone(areaCode, account, type, language, new RegisterCallback(activity, 0));
        }
        break;
      }
      case 2:
        binding.tvUserId.setText("");
        break;
      default: {
        // Nothing else is checked until the agreement box is ticked; the box is shaken to draw
        // attention to it.
        if (!binding.cbUserAgreeCheck.isChecked()) {
          AnimUtil.jitterView(binding.cbUserAgreeCheck);
          activity.showTipDialog(false, activity.getString(R.string.ml_agree_policy_tip), null);
        } else {
          String areaCode = String.valueOf(86);
          String account = String.valueOf(binding.tvUserId.getText());
          String code = String.valueOf(binding.tvVcode.getText());
          String password = String.valueOf(binding.tvPassword.getText());
          String confirmPassword = String.valueOf(binding.tvCode.getText());
          if (binding.tvAreaCode.getVisibility() == 0 && StringUtil.isMatch(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
            activity.showTipDialog(false, activity.getString(R.string.ml_phonenum_err), null);
          } else if (!StringUtil.isNullOrEmpty(code) && code.length() >= 4) {
            // A password must start with a letter followed by 5 to 15 letters or digits, 6 to 16
            // characters in all: a12345 passes, while 12345a and abc12 fail.
            if (!StringUtil.isMatch(password, "^[a-zA-Z][0-9a-zA-Z]{5,15}$")) {
              activity.showTipDialog(false, activity.getString(R.string.zln_password_format_error), null);
            } else if (!StringUtil.isMatch(confirmPassword, "^[a-zA-Z][0-9a-zA-Z]{5,15}$")) {
              activity.showTipDialog(false, activity.getString(R.string.zln_password_format_error), null);
            } else if (!confirmPassword.equals(password)) {
              activity.showTipDialog(false, activity.getString(R.string.ml_check_password_err), null);
            } else if (StringUtil.isNullOrEmpty(account)) {
              activity.showTipDialog(false, activity.getString(R.string.please_input_email), null);
            } else {
              UserViewModel viewModel = activity.viewModel;
              RegisterCallback callback = new RegisterCallback(activity, 1);
              // Only the output of SecretUtil.genHmacSha1, not the typed password, is passed to
              // the register call.
              String passwordHash = SecretUtil.genHmacSha1(password, "HMAC_KEY_PLACEHOLDER");
              String plainAreaCode = areaCode.replace("+", "");
              viewModel.api.register(plainAreaCode, account, code, passwordHash).enqueue(new LoginCallback(callback, 0));
            }
          } else {
            activity.showTipDialog(false, activity.getString(R.string.ml_vcode_error), null);
          }
        }
        break;
      }
    }
  }
}
