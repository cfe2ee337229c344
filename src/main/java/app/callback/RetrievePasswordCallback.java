/*
 * A Retrofit callback for the retrieve password screen that serves two requests, chosen by mode:
 * mode 0 handles sending a verification code and any other mode handles the password reset. Both
 * report to the user through the activity's tip dialog. For the code request, the result also
 * decides whether the get-code button stays enabled and whether the countdown timer starts. A
 * successful reset shows a tip whose callback is an ActionCallback that holds this object.
 */
package app.callback;

import app.audio.FeatureLog;
import app.aibinding.RetrievePasswordBinding;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.ui.RetrievePasswordActivity;
import com.velbevan.audio.R;

public final class RetrievePasswordCallback implements Callback {

    public final int mode;
    public final RetrievePasswordActivity activity;

    public RetrievePasswordCallback(RetrievePasswordActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        switch (this.mode) {
            case 0:
                // A network failure logs the message and shows the code failure tip without
                // changing the button state.
                FeatureLog.logDebug(this.activity.tag, "error = " + throwable.getMessage());
                this.activity.showTipDialog(this.activity.getString(R.string.ai_get_vcode_failed), null);
                return;
            default:
                this.activity.showTipDialog(this.activity.getString(R.string.ai_retrieve_password_fail), null);
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.mode) {
            case 0: {
                // An HTTP error re-enables the get-code button and refreshes its color so another
                // request can be made.
                if (!response.isSuccessful()) {
                    this.activity.showTipDialog(this.activity.getString(R.string.ai_get_vcode_failed), null);
                    ((RetrievePasswordBinding) this.activity.presenter).tvGetVcode.setEnabled(true);
                    this.activity.updateGetCodeColor();
                    return;
                }

                CommonResponse cr = (CommonResponse) response.body();
                FeatureLog.logInfo(this.activity.tag, "sendVerifyCode = " + cr);
                // A missing body ends here silently and leaves the button as it was.
                if (cr == null) {
                    return;
                }

                int errorCode = cr.getErrorCode();
                // A nonzero code shows the text mapped from it; code 2014 leaves the button
                // disabled, while any other code enables it again.
                if (errorCode != 0) {
                    this.activity.showTipDialog(ResponseCode.getCodeString(this.activity, errorCode), null);
                    ((RetrievePasswordBinding) this.activity.presenter).tvGetVcode.setEnabled(errorCode != 2014);
                    this.activity.updateGetCodeColor();
                    return;
                }

                ((RetrievePasswordBinding) this.activity.presenter).tvGetVcode.setEnabled(false);
                // On success the button stays disabled, its color is refreshed and the activity's
                // vcodeTimer starts, before the success tip is shown.
                this.activity.updateGetCodeColor();
                this.activity.vcodeTimer.start();
                this.activity.showTipDialog(this.activity.getString(R.string.ai_get_vcode_success), null);
                return;
            }
            default: {
                if (!response.isSuccessful()) {
                    this.activity.showTipDialog(this.activity.getString(R.string.ai_retrieve_password_fail), null);
                    return;
                }

                CommonResponse cr = (CommonResponse) response.body();
                // A missing body shows the generic reset failure tip; a nonzero code shows the
                // text mapped from that code.
                if (cr == null || cr.getErrorCode() != 0) {
                    String message = cr == null
                            ? this.activity.getString(R.string.ai_retrieve_password_fail)
                            : ResponseCode.getCodeString(this.activity, cr.getErrorCode());
                    this.activity.showTipDialog(message, null);
                    return;
                }

                // The success tip receives an ActionCallback with code 13 that holds this
                // callback.
                ActionCallback callback = new ActionCallback(13, this);
                String msg = this.activity.getString(R.string.ai_retrieve_password_success);
                this.activity.showTipDialog(msg, callback);
                return;
            }
        }
    }

}
