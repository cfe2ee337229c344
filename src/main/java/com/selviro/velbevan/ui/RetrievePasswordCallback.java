/*
 * Turns the results of the two retrieve-password requests into feedback on the owning activity.
 * The action passed at construction decides which request is being answered: 0 is the
 * verification-code send started by RetrievePasswordClickListener, and any other value is the
 * password reset. Every outcome that gets a response body or a failure ends in a tip dialog. On
 * the code path, the callback also decides whether the get-code button is re-enabled, refreshes
 * its colour through updateEmailColor, and starts the activity's countdown timer when the request
 * succeeds.
 */
package com.selviro.velbevan.ui;

import binding.RetrievePasswordBinding;
import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.ResponseCode;
import com.selviro.velbevan.data.response.CommonResponse;
import com.velbevan.audio.R;

public final class RetrievePasswordCallback implements retrofit2.Callback {

    /**
     * This is 0 only for the verification-code request; every other value is treated as the
     * password reset.
     */
    public final int action;

    public final RetrievePasswordActivity activity;

    public RetrievePasswordCallback(final RetrievePasswordActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onFailure(final retrofit2.Call call, final Throwable throwable) {
        switch (action) {

            case 0:
                String tmp = activity.getString(R.string.get_vcode_failed);
                // Only the code-request path logs the throwable's message before it shows the
                // failure text.
                LogUtil.debug(activity.tag, "error = " + throwable.getMessage());
                activity.showTipDialog(false, tmp, null);
                break;

            default:
                String result = activity.getString(R.string.retrieve_password_fail);
                activity.showTipDialog(false, result, null);
        }
    }

    @Override
    public void onResponse(final retrofit2.Call call, final retrofit2.Response response) {
        switch (action) {

            case 0:
                if (response.isSuccessful()) {
                    CommonResponse commonResponse = (CommonResponse) response.body();
                    LogUtil.info(activity.tag ,"sendVerifyCode = " + commonResponse);
                    // A successful HTTP status with a null body falls through without a dialog,
                    // and the get-code button stays disabled as the click listener left it.
                    if (commonResponse != null) {
                        switch (commonResponse.getErrorCode()) {
                            // Error code 0 means the code was sent. The button stays disabled
                            // while the activity's countdown runs, so a second request cannot be
                            // made during that time.
                            case 0 :
                                ((RetrievePasswordBinding) activity.binding).tvGetVcode.setEnabled(false);
                                activity.updateEmailColor();
                                activity.countDownTimer.start();
                                activity.showTipDialog(true, activity.getString(R.string.get_vcode_success), null);
                                break;

                            default :
                                // ResponseCode maps the server's error code to message text. The
                                // button is re-enabled for every code except 2014, which keeps it
                                // disabled.
                                String result = ResponseCode.getCodeString(activity, commonResponse.getErrorCode());
                                activity.showTipDialog(false, result, null);
                                ((RetrievePasswordBinding) activity.binding).tvGetVcode.setEnabled(commonResponse.getErrorCode() != 2014);
                                activity.updateEmailColor();
                        }
                    }

                } else {
                    // A non-success HTTP status shows the generic failure text and re-enables the
                    // button, so the user can ask for a code again.
                    String result = activity.getString(R.string.get_vcode_failed);
                    activity.showTipDialog(false, result, null);
                    ((RetrievePasswordBinding) activity.binding).tvGetVcode.setEnabled(true);
                    activity.updateEmailColor();
                }
                break;

            default:
                if (response.isSuccessful()) {
                    CommonResponse commonResponse = (CommonResponse) response.body();
                    // Only error code 0 counts as a successful reset. Confirming the dialog closes
                    // the activity, and cancelling leaves the user on the screen.
                    if (commonResponse != null && commonResponse.getErrorCode() == 0) {
                        String result = activity.getString(R.string.zln_retrieve_password_success);
                        activity.showTipDialog(true, result, new app.devicedialog.ConfirmListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                activity.finish();
                            }
                        });
                    } else {
                        // A null body falls back to the generic failure text; otherwise
                        // ResponseCode turns the error code into a message.
                        String result = commonResponse == null
                                ? activity.getString(R.string.retrieve_password_fail)
                                : ResponseCode.getCodeString(activity, commonResponse.getErrorCode());
                        activity.showTipDialog(false, result, null);
                    }
                } else {
                    String result = activity.getString(R.string.retrieve_password_fail);
                    activity.showTipDialog(false, result, null);
                }
        }
    }

}
