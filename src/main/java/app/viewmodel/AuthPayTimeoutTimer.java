/*
 * Ties order polling to the payment flow. Each tick wraps this timer in an ActionCallback and
 * sends an order-info request answered through AuthPayResultCallback kind 1. onFinish checks the
 * view model's paid flag to decide whether to report failure.
 */
package app.viewmodel;

import android.os.CountDownTimer;

import app.api.AiApi;
import app.audio.FeatureLog;
import app.callback.ActionCallback;
import app.util.StringUtils;

// Polls the order state every 3 s for 30 s; fails if payment never completes.
public final class AuthPayTimeoutTimer extends CountDownTimer {
    public final AuthPayCallback callback;

    public final String orderId;

    public final AuthPayViewModel viewModel;

    public AuthPayTimeoutTimer(AuthPayViewModel authPayViewModel, String str, AuthPayCallback orderPayCallback) {
        // A 30000 ms total with a 3000 ms interval gives about ten ticks, and the first tick comes
        // right after start().
        super(30000L, 3000L);
        this.viewModel = authPayViewModel;
        this.orderId = str;
        this.callback = orderPayCallback;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        // Only the paid flag decides; once it is set, the callback hears nothing from onFinish.
        if (!this.viewModel.paid) {
            this.callback.onFail();
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
        ActionCallback actionCallback = new ActionCallback(23, this);
        String str = this.orderId;
        // An empty order id skips the request for this tick only; the timer keeps running and
        // onFinish still fires.
        if (StringUtils.isEmpty(str)) {
            FeatureLog.logError("AuthPayViewModel", "getOrderInfo error");
        } else {
            AiApi.getService().getOrderInfo(str).enqueue(new AuthPayResultCallback(actionCallback, 1));
        }
    }
}
