package com.selviro.velbevan.ui;

import binding.RetrievePasswordBinding;
import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.ResponseCode;
import com.selviro.velbevan.data.response.CommonResponse;
import com.velbevan.audio.R;

public final class RetrievePasswordCallback implements ne.i_2 {

    public final int action;

    public final RetrievePasswordActivity activity;

    public RetrievePasswordCallback(final RetrievePasswordActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void b(final ne.f_2 call, final Throwable throwable) {
        switch (action) {

            case 0:
                String tmp = activity.getString(R.string.get_vcode_failed);
                LogUtil.debug(activity.tag, "error = " + throwable.getMessage());
                activity.showTipDialog(false, tmp, null);
                break;

            default:
                String result = activity.getString(R.string.retrieve_password_fail);
                activity.showTipDialog(false, result, null);
        }
    }

    @Override
    public void c(final ne.f_2 call, final ne.s0_2 response) {
        switch (action) {

            case 0:
                if (response.a()) {
                    CommonResponse commonResponse = (CommonResponse) response.b;
                    LogUtil.info(activity.tag ,"sendVerifyCode = " + commonResponse);
                    if (commonResponse != null) {
                        switch (commonResponse.getErrorCode()) {
                            case 0 :
                                ((RetrievePasswordBinding) activity.binding).sendCodeButton.setEnabled(false);
                                activity.updateEmailColor();
                                activity.countDownTimer.start();
                                activity.showTipDialog(true, activity.getString(R.string.get_vcode_success), null);
                                ((RetrievePasswordBinding) activity.binding).sendCodeButton.setEnabled(true);
                                activity.updateEmailColor();
                                break;

                            default :
                                String result = ResponseCode.getCodeString(activity, commonResponse.getErrorCode());
                                activity.showTipDialog(false, result, null);
                                ((RetrievePasswordBinding) activity.binding).sendCodeButton.setEnabled(commonResponse.getErrorCode() != 2014);
                                activity.updateEmailColor();
                        }
                    }

                } else {
                    String result = activity.getString(R.string.get_vcode_failed);
                    activity.showTipDialog(false, result, null);
                    ((RetrievePasswordBinding) activity.binding).sendCodeButton.setEnabled(true);
                    activity.updateEmailColor();
                }
                break;

            default:
                if (response.a()) {
                    CommonResponse commonResponse = (CommonResponse) response.b;
                    if (commonResponse != null && commonResponse.getErrorCode() == 0) {
                        String result = activity.getString(R.string.zln_retrieve_password_success);
                        activity.showTipDialog(true, result, activity::finish);
                    } else {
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
