/*
 * Handles clicks on the email editing screen in three modes: 0 closes, 1 submits a new email with
 * its verification code, and any other mode sends a login request for the entered email. Both
 * network paths first check the email against the same pattern and show a result dialog on
 * failure, so no request is made for an address that does not match. Replies go to
 * EditUserCallback or CallbackHandler, each built around the activity.
 */
package app.callback;

import android.view.View;

import com.selviro.ai.ui.EditEmailActivity;
import com.velbevan.audio.R;
import lb.EditEmailBinding;
import core.CallbackDispatcher;
import app.viewmodel.AuthViewModel;
import app.viewmodel.EditUserCallback;
import app.common.ActivityUtils;
import app.util.StringUtils;
import device.DeviceUtils;
import com.selviro.velbevan.ui.CallbackHandler;

public final class EditEmailClickListener implements View.OnClickListener {
    public final int mode;
    public final EditEmailActivity activity;

    public EditEmailClickListener(EditEmailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int _mode = mode;
        EditEmailActivity _activity = activity;
        switch (_mode) {
            case 0: {
                int i = EditEmailActivity.DEFAULT_MODE;
                _activity.finish();
                return;
            }
            case 1: {
                int i2 = EditEmailActivity.DEFAULT_MODE;
                String valueOf = String.valueOf(((EditEmailBinding) _activity.presenter).etUserId.getText());
                String valueOf2 = String.valueOf(((EditEmailBinding) _activity.presenter).etVcode.getText());
                // The code is checked before the email, so when both are wrong only the
                // missing-code message appears.
                if (StringUtils.isEmpty(valueOf2)) {
                    _activity.showResultDialog(_activity.getString(R.string.ai_please_input_vcode), null);
                    return;
                } else if (!StringUtils.matches(valueOf, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                    _activity.showResultDialog(_activity.getString(R.string.ai_email_format_error), null);
                    return;
                } else {
                    AuthViewModel authViewModel = _activity.authViewModel;
                    CallbackDispatcher callbackDispatcher = new CallbackDispatcher(22, _activity);
                    authViewModel.getClass();
                    String countryCode = "".replace("+", "");
                    // The request is queued asynchronously. EditUserCallback receives the entered
                    // email along with a CallbackDispatcher built from 22 and the activity.
                    authViewModel.api.updateEmail(countryCode, valueOf, valueOf2).enqueue(new EditUserCallback(callbackDispatcher, valueOf, 1));
                    return;
                }
            }
            default: {
                int i3 = EditEmailActivity.DEFAULT_MODE;
                String valueOf3 = String.valueOf(((EditEmailBinding) _activity.presenter).etUserId.getText());
                if (!StringUtils.matches(valueOf3, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                    _activity.showResultDialog(_activity.getString(R.string.ai_email_format_error), null);
                    return;
                } else {
                    // Besides the email, login receives an empty first argument, the string "3",
                    // and the language type derived from the activity's language.
                    _activity.authViewModel.login("", valueOf3, String.valueOf(3), String.valueOf(DeviceUtils.getLanguageType(ActivityUtils.getLanguage(_activity))), new CallbackHandler(1, _activity));
                    return;
                }
            }
        }
    }
}
