/*
 * Click handler for the bind-phone screen whose type picks the button. Types 0 and 1 close the
 * screen, 2 opens the country code picker, 3 submits the binding and any other type requests a
 * verification code. Inputs are read from the binding at click time and checked before any request
 * is made, and results are handed to callback objects built around the activity.
 */
package app.callback;

import android.view.View;

import app.common.ActivityUtils;
import databinding.BindPhoneBinding;
import com.selviro.ai.ui.BindPhoneActivity;
import com.selviro.velbevan.ui.CallbackHandler;
import com.velbevan.audio.R;
import device.DeviceUtils;
import app.ui.dialog.CountryCodeDialog;
import core.CallbackDispatcher;
import app.util.StringUtils;
import app.viewmodel.AuthViewModel;
import app.viewmodel.EditUserCallback;

public final class BindPhoneClickListener implements View.OnClickListener {
    public final int type;
    public final BindPhoneActivity activity;

    public BindPhoneClickListener(BindPhoneActivity a, int t) {
        this.activity = a;
        this.type = t;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.finish();
                break;
            case 2:
                // The dialog is created once and kept on the activity. isAdded stops a second show
                // while it is open, and the listener is reset before each show.
                if (activity.countryCodeDialog == null) {
                    activity.countryCodeDialog = new CountryCodeDialog();
                }
                if (!activity.countryCodeDialog.isAdded()) {
                    activity.countryCodeDialog.listener = new ActionCallback(1, activity);
                    activity.countryCodeDialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
                break;
            case 3:
                String countryPreCode = String.valueOf(((BindPhoneBinding) activity.presenter).tvPhoneCode.getText());
                String phoneNumber = String.valueOf(((BindPhoneBinding) activity.presenter).tvUserId.getText());
                String verifyCode = String.valueOf(((BindPhoneBinding) activity.presenter).tvVcode.getText());
                // The empty verification code is checked before the phone format, so when both are
                // wrong only the code tip appears.
                if (StringUtils.isEmpty(verifyCode)) {
                    activity.showTipDialog(activity.getString(R.string.ai_please_input_vcode), null);
                    return;
                }
                // The phone must be exactly eleven digits and nothing else: 12345678901 passes,
                // while ten digits, spaces or a leading + fail.
                if (!StringUtils.matches(phoneNumber, "^\\d{11}$")) {
                    activity.showTipDialog(activity.getString(R.string.ai_phone_format_error), null);
                } else {
                    AuthViewModel viewModel = activity.viewModel;
                    CallbackDispatcher dispatcher = new CallbackDispatcher(20, activity);
                    // The picker shows the code with a plus sign; stripping it turns +86 into 86
                    // for the request. The reply reaches EditUserCallback, which wraps dispatcher
                    // code 20.
                    String countryCode = countryPreCode.replace("+", "");
                    viewModel.api.bindPhone(countryCode, phoneNumber, verifyCode).enqueue(new EditUserCallback(dispatcher, phoneNumber, 0));
                }
                break;
            default:
                // The reply to this request goes to CallbackHandler with code 0.
                phoneNumber = String.valueOf(((BindPhoneBinding) activity.presenter).tvUserId.getText());
                if (!StringUtils.matches(phoneNumber, "^\\d{11}$")) {
                    activity.showTipDialog(activity.getString(R.string.ai_phone_format_error), null);
                } else {
                    // Any other type requests a code through login with an empty first argument,
                    // channel value "3" and the language type; the 11 digit check still applies
                    // first.
                    activity.viewModel.login("", phoneNumber, String.valueOf(3), String.valueOf(DeviceUtils.getLanguageType(ActivityUtils.getLanguage(activity))), new CallbackHandler(0, activity));
                }
                break;
        }
    }
}
