/*
 * Turns the one-shot payment requests into a single AuthPayCallback outcome. Every path through
 * both methods, success, bad status, null body, missing data or network failure, ends in exactly
 * one onSuccess or onFail call. The kind chosen at construction decides how the body is checked
 * and what success carries: a PayDataInfo, an OrderInfo or Boolean.TRUE. AuthPayTimeoutTimer
 * reuses kind 1 for each poll, so one listener there can hear one outcome per tick.
 */
package app.viewmodel;

import app.audio.FeatureLog;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.OrderInfo;
import com.selviro.ai.data.response.PayDataInfo;

// callbackKind: 0 pay data, 1 order info, otherwise trial activation.
public final class AuthPayResultCallback implements Callback {
    public final int callbackKind;

    /**
     * Receives the single outcome of each request and must be non-null, because every path calls
     * it.
     */
    public final AuthPayCallback callback;

    public AuthPayResultCallback(AuthPayCallback authPayCallback, int i) {
        this.callbackKind = i;
        this.callback = authPayCallback;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call apiCall, Throwable th) {
        // The caller learns nothing about the cause; the throwable only goes to the log.
        switch (this.callbackKind) {
            case 0:
                FeatureLog.logError("AuthPayViewModel", "getPayData error" + th);
                this.callback.onFail();
                return;
            case 1:
                FeatureLog.logError("AuthPayViewModel", "getOrderInfo error" + th);
                this.callback.onFail();
                return;
            default:
                FeatureLog.logError("AuthPayViewModel", "userTrialActivation failed: " + th.getMessage());
                this.callback.onFail();
                return;
        }
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call apiCall, Response response2) {
        AuthPayCallback authPayCallback = this.callback;
        switch (this.callbackKind) {
            case 0:
                // A non-2xx status fails without a log line, unlike the empty-body case below.
                if (!response2.isSuccessful()) {
                    authPayCallback.onFail();
                    return;
                }
                CommonResponse commonResponse = (CommonResponse) response2.body();
                if (commonResponse == null || commonResponse.getData() == null) {
                    FeatureLog.logError("AuthPayViewModel", "getPayData error");
                    authPayCallback.onFail();
                    return;
                } else {
                    PayDataInfo payDataInfo = (PayDataInfo) commonResponse.getData();
                    FeatureLog.logInfo("AuthPayViewModel", "payDataInfo" + payDataInfo);
                    // Success needs the payment payload itself; a PayDataInfo without it counts as
                    // failure.
                    if (payDataInfo.getPayData() != null) {
                        authPayCallback.onSuccess(payDataInfo);
                        return;
                    } else {
                        FeatureLog.logError("AuthPayViewModel", "getPayData error");
                        authPayCallback.onFail();
                        return;
                    }
                }
            case 1:
                if (!response2.isSuccessful()) {
                    authPayCallback.onFail();
                    return;
                }
                CommonResponse commonResponse2 = (CommonResponse) response2.body();
                if (commonResponse2 == null || commonResponse2.getData() == null) {
                    FeatureLog.logError("AuthPayViewModel", "getOrderInfo error");
                    authPayCallback.onFail();
                    return;
                } else {
                    OrderInfo orderInfo = (OrderInfo) commonResponse2.getData();
                    FeatureLog.logInfo("AuthPayViewModel", "getOrderInfo" + orderInfo);
                    // Any order that is present counts as success here; whether it has been paid
                    // is left to the listener.
                    if (orderInfo != null) {
                        authPayCallback.onSuccess(orderInfo);
                        return;
                    } else {
                        FeatureLog.logError("AuthPayViewModel", "getOrderInfo error");
                        authPayCallback.onFail();
                        return;
                    }
                }
            default:
                if (!response2.isSuccessful()) {
                    authPayCallback.onFail();
                    return;
                }
                CommonResponse commonResponse3 = (CommonResponse) response2.body();
                // Activation returns no payload, so only the presence of a body and its error code
                // are checked.
                if (commonResponse3 == null) {
                    FeatureLog.logError("AuthPayViewModel", "userTrialActivation error: response is null");
                    authPayCallback.onFail();
                    return;
                } else if (commonResponse3.getErrorCode() != 0) {
                    FeatureLog.logError("AuthPayViewModel", "userTrialActivation failed with code: " + commonResponse3);
                    authPayCallback.onFail();
                    return;
                } else {
                    FeatureLog.logInfo("AuthPayViewModel", "userTrialActivation success");
                    // Boolean.TRUE fills the object parameter because activation has nothing else
                    // to hand back.
                    authPayCallback.onSuccess(Boolean.TRUE);
                    return;
                }
        }
    }
}
