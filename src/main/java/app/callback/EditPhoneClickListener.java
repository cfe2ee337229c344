/*
 * Click handler for the edit-phone screen, following the bind-phone flow on shifted indices. Type
 * 0 closes the screen, 1 opens the country code picker, 2 binds the new number and any other type
 * asks for a verification code. Errors appear through showResultDialog. Bind replies go through
 * dispatcher code 24, and code requests go to CallbackHandler code 2.
 */
package app.callback;

import android.view.View;

import app.common.ActivityUtils;
import lb.EditPhoneBinding;
import com.selviro.ai.ui.EditPhoneActivity;
import com.selviro.velbevan.ui.CallbackHandler;
import com.velbevan.audio.R;
import device.DeviceUtils;
import app.ui.dialog.CountryCodeDialog;
import core.CallbackDispatcher;
import app.util.StringUtils;
import app.viewmodel.AuthViewModel;
import app.viewmodel.EditUserCallback;

public final class EditPhoneClickListener implements View.OnClickListener {
    public final int type;
    public final EditPhoneActivity activity;

    public EditPhoneClickListener(EditPhoneActivity a, int t) {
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
                // The picker is built once and cached on the activity; while it is added, further
                // clicks do nothing.
                if (activity.countryCodeDialog == null) {
                    activity.countryCodeDialog = new CountryCodeDialog();
                }
                if (!activity.countryCodeDialog.isAdded()) {
                    activity.countryCodeDialog.listener = new ActionCallback(6, activity);
                    activity.countryCodeDialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
                break;
            case 2:
                String countryPreCode = String.valueOf(((EditPhoneBinding) activity.presenter).tvPhoneCode.getText());
                String phone = String.valueOf(((EditPhoneBinding) activity.presenter).etUserId.getText());

                String verifyCode = String.valueOf(((EditPhoneBinding) activity.presenter).etVcode.getText());
                // An empty code stops the bind before the phone check runs.
                if (StringUtils.isEmpty(verifyCode)) {
                    activity.showResultDialog(activity.getString(R.string.ai_please_input_vcode), null);
                    return;
                }
                // Exactly eleven digits are accepted, for example 12345678901; anything with
                // spaces or a + sign is rejected.
                if (!StringUtils.matches(phone, "^\\d{11}$")) {
                    activity.showResultDialog(activity.getString(R.string.ai_phone_format_error), null);
                } else {
                    AuthViewModel viewModel = activity.authViewModel;
                    CallbackDispatcher dispatcher = new CallbackDispatcher(24, activity);
                    // Removing + turns +86 into 86 before the bind request.
                    String countryCode = countryPreCode.replace("+", "");
                    viewModel.api.bindPhone(countryCode, phone, verifyCode).enqueue(new EditUserCallback(dispatcher, phone, 0));
                }
                break;
            default:
                phone = String.valueOf(((EditPhoneBinding) activity.presenter).etUserId.getText());
                // The code request ignores the verification field but still needs a valid
                // eleven-digit number. It calls login with an empty first argument, channel value
                // 3 and the language type.
                if (!StringUtils.matches(phone, "^\\d{11}$")) {
                    activity.showResultDialog(activity.getString(R.string.ai_phone_format_error), null);
                } else {
                    activity.authViewModel.login("", phone, String.valueOf(3), String.valueOf(DeviceUtils.getLanguageType(ActivityUtils.getLanguage(activity))), new CallbackHandler(2, activity));
                }
                break;
        }
    }
}
