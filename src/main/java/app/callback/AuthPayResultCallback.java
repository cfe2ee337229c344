/*
 * Receives results for the payment flow of AuthPayActivity, and the constructor's action picks
 * between two roles. With action 0, a successful call carries a PayDataInfo. Its order id and pay
 * data become a PayReq, a listener keyed by the activity tag is registered, and the request is
 * sent with a 60-second timeout scheduled. With any other action, the call is treated as the
 * outcome of an order step, and after 500 ms it hands off to AuthPayResultRunnable with code 0 on
 * success or 1 on failure.
 */
package app.callback;

import androidx.room.x_2;

import app.audio.DecoderHolder;
import app.core.PendingCallbacks;
import app.ui.dialog.LoadingDialog;
import app.util.StringUtils;
import app.viewmodel.AuthPayCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.selviro.ai.data.response.OrderInfo;
import com.selviro.ai.data.response.PayData;
import com.selviro.ai.data.response.PayDataInfo;
import com.selviro.ai.ui.AuthPayActivity;
import com.velbevan.audio.R;

public final class AuthPayResultCallback implements AuthPayCallback {
    public final int action;
    public final AuthPayActivity activity;

    public AuthPayResultCallback(AuthPayActivity authPayActivity, int i) {
        this.action = i;
        this.activity = authPayActivity;
    }

    @Override // app.viewmodel.AuthPayCallback
    public final void onSuccess(Object obj) {
        int i = this.action;
        AuthPayActivity authPayActivity = this.activity;
        switch (i) {
            case 0:
                PayDataInfo payDataInfo = (PayDataInfo) obj;
                int unused = AuthPayActivity.initialFlag;
                synchronized (authPayActivity) {
                    String orderId = payDataInfo.getOrderId();
                    PayData payData = payDataInfo.getPayData();
                    // An empty order id or a null PayData ends the step with the payment_failed
                    // tip. Nothing is registered or sent in that case.
                    if (!StringUtils.isEmpty(orderId) && payData != null) {
                        x_2 pendingCallbacks = PendingCallbacks.registry;
                        String str = authPayActivity.tag;
                        // The result listener is stored under the activity tag in
                        // pendingCallbacks.a before the request goes out.
                        AuthPayResultListener payOrderHandler = new AuthPayResultListener(authPayActivity, orderId);
                        pendingCallbacks.a.put(str, payOrderHandler);
                        // Every PayReq field is copied unchanged from the matching PayData getter.
                        PayReq payReq = new PayReq();
                        payReq.appId = payData.getAppId();
                        payReq.partnerId = payData.getPartnerId();
                        payReq.prepayId = payData.getPrepayId();
                        payReq.packageValue = payData.getPackageValue();
                        payReq.nonceStr = payData.getNonceStr();
                        payReq.timeStamp = payData.getTimeStamp();
                        payReq.sign = payData.getSign();
                        // When sendReq returns true, the loading dialog is made non-cancelable and
                        // shown, unless it is already added.
                        if (authPayActivity.wxApi.sendReq(payReq)) {
                            LoadingDialog loadingDialog = authPayActivity.loadingDialog;
                            if (!loadingDialog.isAdded()) {
                                loadingDialog.setCancelable(false);
                                loadingDialog.show(authPayActivity.getSupportFragmentManager(), authPayActivity.tag);
                            }
                            // payResultCallback is removed before it is posted, so only one copy
                            // is pending. It fires after 60000 ms, or 60 seconds, unless removed
                            // first. payStartTime records when the wait began.
                            DecoderHolder.instance.removeCallbacks(authPayActivity.payResultCallback);
                            DecoderHolder.instance.postDelayed(authPayActivity.payResultCallback, 60000L);
                            authPayActivity.waitingForPayment = true;
                            authPayActivity.payStartTime = System.currentTimeMillis();
                        } else {
                            // When the send is refused, waitingForPayment is cleared and any
                            // pending timeout is cancelled before payment_failed is shown.
                            authPayActivity.waitingForPayment = false;
                            DecoderHolder.instance.removeCallbacks(authPayActivity.payResultCallback);
                            authPayActivity.showTipDialog(authPayActivity.getString(R.string.payment_failed), null);
                        }
                    } else {
                        authPayActivity.showTipDialog(authPayActivity.getString(R.string.payment_failed), null);
                    }
                }
                break;
            default:
                OrderInfo orderInfo = (OrderInfo) obj;
                // For any non-zero action, success waits 500 ms and then runs
                // AuthPayResultRunnable with code 0. A non-OrderInfo value throws at the cast
                // first.
                DecoderHolder.instance.postDelayed(new AuthPayResultRunnable(this, 0), 500L);
                break;
        }
    }

    @Override // app.viewmodel.AuthPayCallback
    public final void onFail() {
        int i = this.action;
        AuthPayActivity authPayActivity = this.activity;
        switch (i) {
            case 0:
                // For action 0, failure shows payment_info_get_error and leaves any dialog as it
                // is.
                String string = authPayActivity.getString(R.string.payment_info_get_error);
                int unused = AuthPayActivity.initialFlag;
                authPayActivity.showTipDialog(string, null);
                break;
            default:
                // For other actions, analytics.F() is called, and AuthPayResultRunnable with code
                // 1 runs after 500 ms.
                StringUtils.analytics.F();
                DecoderHolder.instance.postDelayed(new AuthPayResultRunnable(this, 1), 500L);
                break;
        }
    }
}
