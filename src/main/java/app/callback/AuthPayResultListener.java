/*
 * Receives the payment result event for AuthPayActivity and decides the next step. It first
 * removes the activity's tag from PendingCallbacks, clears the waiting flag, and cancels the
 * pending payResultCallback on the shared main-thread handler. A zero code restarts the view
 * model's timer that checks the order's pay state. Any other code posts an AuthPayRunnable after
 * 500 ms, with mode 1 for -2 and mode 2 otherwise.
 */
package app.callback;

import android.os.CountDownTimer;

import com.bumptech.glide.manager.r_2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.selviro.ai.ui.AuthPayActivity;
import app.audio.DecoderHolder;
import app.audio.FeatureLog;
import app.core.EventListener;
import app.core.PendingCallbacks;
import app.viewmodel.AuthPayTimeoutTimer;
import app.viewmodel.AuthPayViewModel;
import app.util.StringUtils;
import app.settings.MainThreadHandler;
import action.ActionCallback;

public final class AuthPayResultListener implements EventListener {
    public final AuthPayActivity activity;
    /**
     * This is the order to poll after a successful result; when it is empty, success only logs an
     * error and no timer starts.
     */
    public final String orderId;

    public AuthPayResultListener(AuthPayActivity activity, String str) {
        this.activity = activity;
        this.orderId = str;
    }

    @Override
    public final void onEvent(ActionCallback event) {
        int i = AuthPayActivity.initialFlag;
        AuthPayActivity activity2 = this.activity;
        activity2.getClass();
        // The removal, logging and callback cancelling run for every result, before the code is
        // examined.
        PendingCallbacks.registry.a.remove(activity2.tag);
        BaseResp baseResp = (BaseResp) event.data;
        int i2 = baseResp.errCode;
        FeatureLog.logInfo(activity2.tag, "onEvent: type = 100, code = " + i2 + ", msg = " + baseResp.errStr);
        activity2.waitingForPayment = false;
        MainThreadHandler actionCallback = DecoderHolder.instance;
        actionCallback.removeCallbacks(activity2.payResultCallback);
        if (i2 == 0) {
            AuthPayViewModel authPayViewModel = activity2.viewModel;
            AuthPayResultCallback callback = new AuthPayResultCallback(activity2, 1);
            String orderId = this.orderId;
            if (StringUtils.isEmpty(orderId)) {
                authPayViewModel.getClass();
                FeatureLog.logError("AuthPayViewModel", "checkOrderPayState error");
            } else {
                // restart polling of the order's pay state
                CountDownTimer timer = authPayViewModel.timer;
                // Cancelling the old timer first keeps at most one pay-state timer running from
                // this path, and paid is reset so the new timer starts from unpaid.
                if (timer != null) {
                    timer.cancel();
                }
                authPayViewModel.paid = false;
                (authPayViewModel.timer = new AuthPayTimeoutTimer(authPayViewModel, orderId, callback)).start();
            }
        } else if (i2 == -2) {
            // -2 is WeChat's user-cancelled code
            r_2 analytics = StringUtils.analytics;
            analytics.F();
            actionCallback.postDelayed(new AuthPayRunnable(activity2, 1), 500L);
        } else {
            r_2 analytics2 = StringUtils.analytics;
            analytics2.F();
            // Every non-zero code other than -2 takes this branch and posts mode 2 after the same
            // 500 ms delay.
            actionCallback.postDelayed(new AuthPayRunnable(activity2, 2), 500L);
        }
    }
}
