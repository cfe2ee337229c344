/*
 * Turns the network results of the edit-password screen into dialogs and button states on the
 * activity. Which request it belongs to is fixed by type at construction, so an instance must be
 * enqueued only for the matching call. Failures and unusable replies end in a failure dialog. The
 * exception is a successful HTTP reply with no body for the code request, which changes nothing.
 */
package app.callback;

import lb.EditPasswordBinding;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.ui.EditPasswordActivity;
import com.velbevan.audio.R;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import app.audio.FeatureLog;

/**
 * Handles the responses of the verification code request (type 0)
 * and of the password change request (any other type).
 */
public final class EditPasswordCallback implements Callback {
    public final int type;
    public final EditPasswordActivity activity;

    public EditPasswordCallback(EditPasswordActivity a, int t) {
        this.activity = a;
        this.type = t;
    }

    @Override
    public void onFailure(Call call, Throwable error) {
        int type = this.type;
        EditPasswordActivity activity = this.activity;
        // A transport failure only shows a dialog. Unlike an HTTP error on the code request, it
        // leaves the get-code button untouched.
        switch (type) {
            case 0:
                {
                    FeatureLog.logDebug(activity.tag, "error = " + error.getMessage());
                    activity.showResultDialog(activity.getString(R.string.ai_get_vcode_failed), null);
                    break;
                }
            default:
                {
                    activity.showResultDialog(activity.getString(R.string.ai_modification_failed), null);
                    break;
                }
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (type) {
            case 0:
                {
                    if (response.isSuccessful()) {
                        CommonResponse commonDataDTO = (CommonResponse) response.body();
                        FeatureLog.logInfo(activity.tag, "sendVerifyCode = " + commonDataDTO);
                        if (commonDataDTO != null) {
                            int errorCode = commonDataDTO.getErrorCode();
                            // Error code 0 means the code was sent: the get-code button is
                            // disabled and the countdown is started. Each branch that changes the
                            // button then calls updateSubmitEnabled.
                            if (errorCode == 0) {
                                ((EditPasswordBinding) activity.presenter).tvGetVcode.setEnabled(false);
                                activity.updateSubmitEnabled();
                                activity.countDownTimer.start();
                                activity.showResultDialog(activity.getString(R.string.ai_get_vcode_success), null);
                            } else {
                                // Shows the server's error text. Any other code then re-enables
                                // the get-code button, except 2014, which leaves it disabled.
                                activity.showResultDialog(ResponseCode.getCodeString(activity, errorCode), null);
                                ((EditPasswordBinding) activity.presenter).tvGetVcode.setEnabled(errorCode != 2014);
                                activity.updateSubmitEnabled();
                            }
                        }
                    } else {
                        // A reply outside the 2xx range shows the generic failure and re-enables
                        // the button so the user can retry.
                        activity.showResultDialog(activity.getString(R.string.ai_get_vcode_failed), null);
                        ((EditPasswordBinding) activity.presenter).tvGetVcode.setEnabled(true);
                        activity.updateSubmitEnabled();
                    }
                    break;
                }
            default:
                {
                    if (response.isSuccessful()) {
                        CommonResponse responseData = (CommonResponse) response.body();
                        // Only a body with error code 0 counts as success, and its dialog carries
                        // ActionCallback(4, this) as the follow-up. Every other outcome shows a
                        // dialog with no follow-up.
                        if (responseData != null && responseData.getErrorCode() == 0) {
                            activity.showResultDialog(activity.getString(R.string.ai_modification_successful), new ActionCallback(4, this));
                        } else if (responseData != null) {
                            activity.showResultDialog(ResponseCode.getCodeString(activity, responseData.getErrorCode()), null);
                        } else {
                            activity.showResultDialog(activity.getString(R.string.ai_modification_failed), null);
                        }
                    } else {
                        activity.showResultDialog(activity.getString(R.string.ai_modification_failed), null);
                    }
                    break;
                }
        }
    }
}
