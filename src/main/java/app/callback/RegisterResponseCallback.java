/*
 * Handles Retrofit results for the register screen, with the request kind chosen by the mode given
 * at construction. Mode 0 handles the verification code request: it enables or disables the "get
 * code" button, starts the countdown timer on success and shows a message dialog. Any other mode
 * handles the registration call: it shows the mapped error or failure text, or a success dialog
 * whose callback finishes the activity.
 */
package app.callback;

import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.LoginResponse;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.ui.RegisterActivity;
import com.velbevan.audio.R;

import app.aibinding.RegisterBinding;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import app.audio.FeatureLog;

public final class RegisterResponseCallback implements Callback {
    public final int mode;
    public final RegisterActivity activity;

    public RegisterResponseCallback(RegisterActivity registerActivity, int mode) {
        this.mode = mode;
        this.activity = registerActivity;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable error) {
        int currentMode = this.mode;
        RegisterActivity registerActivity = this.activity;
        switch (currentMode) {
            case 0:
                int registerMode = RegisterActivity.defaultMode;
                FeatureLog.logDebug(registerActivity.tag, "error = " + error.getMessage());
                registerActivity.showMessageDialog(registerActivity.getString(R.string.ai_get_vcode_failed), null);
                ((RegisterBinding) registerActivity.presenter).tvGetVcode.setEnabled(true);
                registerActivity.updateVcodeButtonColor();
                break;
            default:
                registerActivity.showMessageDialog(registerActivity.getString(R.string.ai_register_fail), null);
                break;
        }
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        int currentMode = this.mode;
        RegisterActivity registerActivity = this.activity;
        switch (currentMode) {
            case 0:
                if (response.isSuccessful()) {
                    CommonResponse commonResponse = (CommonResponse) response.body();
                    int registerMode = RegisterActivity.defaultMode;
                    FeatureLog.logInfo(registerActivity.tag, "sendVerifyCode = " + commonResponse);
                    // A successful HTTP response with a null body does nothing, so the button
                    // keeps whatever state it had.
                    if (commonResponse != null) {
                        int errorCode = commonResponse.getErrorCode();
                        // Error code 0 disables the button, updates its color and starts
                        // vcodeCountDownTimer before the success dialog is shown.
                        if (errorCode == 0) {
                            ((RegisterBinding) registerActivity.presenter).tvGetVcode.setEnabled(false);
                            registerActivity.updateVcodeButtonColor();
                            registerActivity.vcodeCountDownTimer.start();
                            registerActivity.showMessageDialog(registerActivity.getString(R.string.ai_get_vcode_success), null);
                        } else {
                            registerActivity.showMessageDialog(ResponseCode.getCodeString(registerActivity, errorCode), null);
                            ((RegisterBinding) registerActivity.presenter).tvGetVcode.setEnabled(commonResponse.getErrorCode() == 2014 ? false : true);
                            registerActivity.updateVcodeButtonColor();
                        }
                    }
                } else {
                    // A non-2xx status is handled like a transport failure: failure dialog and a
                    // re-enabled button.
                    registerActivity.showMessageDialog(registerActivity.getString(R.string.ai_get_vcode_failed), null);
                    ((RegisterBinding) registerActivity.presenter).tvGetVcode.setEnabled(true);
                    registerActivity.updateVcodeButtonColor();
                    return;
                }
                return;
            default:
                if (response.isSuccessful()) {
                    LoginResponse registerResponse = (LoginResponse) response.body();
                    int registerMode = RegisterActivity.defaultMode;
                    FeatureLog.logInfo(registerActivity.tag, "registerUser commonResponse = " + registerResponse);
                    // A null body shows the generic register-failed text; a non-zero code shows
                    // the text that ResponseCode maps for that code.
                    if (registerResponse == null || registerResponse.getErrorCode() != 0) {
                        registerActivity.showMessageDialog(registerResponse == null ? registerActivity.getString(R.string.ai_register_fail) : ResponseCode.getCodeString(registerActivity, registerResponse.getErrorCode()), null);
                        return;
                    } else {
                        // Only error code 0 reaches this point; the dialog gets an ActionCallback
                        // wrapping a FinishCallback for this activity.
                        registerActivity.showMessageDialog(registerActivity.getString(R.string.ai_register_success), new ActionCallback(12, new FinishCallback(registerActivity)));
                        return;
                    }
                }
                // A non-2xx status on registration always shows the generic register-failed
                // dialog.
                registerActivity.showMessageDialog(registerActivity.getString(R.string.ai_register_fail), null);
                return;
        }
    }
}
