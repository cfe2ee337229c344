/*
 * Handles the three read-only payment lookups for AuthPayViewModel. Each lookup turns a Retrofit
 * response into a LiveData update on the shared view model. One instance serves one request, and
 * the kind fixed at construction decides which body type is cast and which LiveData receives the
 * value. Network failures, non-2xx status, null bodies and null data end the call with at most a
 * log line. Observers therefore simply get no new value rather than an error. Results go out
 * through postValue, which LiveData accepts from a background thread.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.audio.FeatureLog;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import app.util.StringUtils;

import com.selviro.ai.data.response.ChargeInfo;
import com.selviro.ai.data.response.ChargeListResponse;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.FreeTrialChargeResponse;
import com.selviro.ai.data.response.SetInfo;

// callbackKind: 0 charge list, 1 demo video url, otherwise free trial eligibility.
public final class AuthPayChargeCallback implements Callback {
    public final int callbackKind;

    /**
     * Shared with the other payment callbacks and the timeout timer; this class writes its
     * LiveData fields directly.
     */
    public final AuthPayViewModel viewModel;

    public AuthPayChargeCallback(AuthPayViewModel authPayViewModel, int i) {
        this.callbackKind = i;
        this.viewModel = authPayViewModel;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call apiCall, Throwable th) {
        // Only logs and returns, so no LiveData changes and observers keep the last value they
        // had.
        switch (this.callbackKind) {
            case 0:
                FeatureLog.logError("AuthPayViewModel", "fetchChargeList error" + th);
                return;
            case 1:
                FeatureLog.logError("AuthPayViewModel", "fetchVideoDemoUrl error" + th);
                return;
            default:
                FeatureLog.logError("AuthPayViewModel", "fetchUserEligibleForTrial failed: " + th.getMessage());
                return;
        }
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call apiCall, Response response2) {
        AuthPayViewModel authPayViewModel = this.viewModel;
        switch (this.callbackKind) {
            case 0:
                // A non-2xx status falls through to the return at the end of this case without any
                // log line.
                if (response2.isSuccessful()) {
                    ChargeListResponse chargeListResponse = (ChargeListResponse) response2.body();
                    if (chargeListResponse == null || chargeListResponse.getData() == null) {
                        FeatureLog.logError("AuthPayViewModel", "fetchChargeList error");
                        return;
                    } else {
                        FeatureLog.logInfo("AuthPayViewModel", "fetchChargeList" + chargeListResponse);
                        // getChargeList creates its LiveData on first use, while the two cases
                        // below create their fields inline.
                        authPayViewModel.getChargeList().postValue(chargeListResponse.getData());
                        return;
                    }
                }
                return;
            case 1:
                if (response2.isSuccessful()) {
                    CommonResponse commonResponse = (CommonResponse) response2.body();
                    if (commonResponse == null || commonResponse.getData() == null) {
                        FeatureLog.logError("AuthPayViewModel", "fetchVideoDemoUrl error");
                        return;
                    }
                    // The cast assumes the generic data here is a SetInfo; any other type would
                    // throw ClassCastException.
                    SetInfo setInfo = (SetInfo) commonResponse.getData();
                    // An empty or missing URL is treated as no result, so the LiveData is never
                    // set to an empty string.
                    if (StringUtils.isEmpty(setInfo.getDemoVideoUrl())) {
                        FeatureLog.logError("AuthPayViewModel", "fetchVideoDemoUrl null");
                        return;
                    }
                    // Created lazily here because nothing in this class guarantees the field
                    // exists before the first result arrives.
                    if (authPayViewModel.demoVideoUrlLive == null) {
                        authPayViewModel.demoVideoUrlLive = new MutableLiveData();
                    }
                    authPayViewModel.demoVideoUrlLive.postValue(setInfo.getDemoVideoUrl());
                    return;
                }
                return;
            default:
                if (response2.isSuccessful()) {
                    FreeTrialChargeResponse freeTrialChargeResponse = (FreeTrialChargeResponse) response2.body();
                    if (freeTrialChargeResponse == null || freeTrialChargeResponse.getData() == null) {
                        FeatureLog.logError("AuthPayViewModel", "fetchUserEligibleForTrial error: response data is null");
                        return;
                    }
                    ChargeInfo data = freeTrialChargeResponse.getData();
                    // A charge without an id posts nothing, so observers only ever see charges
                    // that carry an id.
                    if (data == null || data.getChargeId() == null) {
                        FeatureLog.logError("AuthPayViewModel", "fetchUserEligibleForTrial error: ChargeInfo is null");
                        return;
                    }
                    FeatureLog.logInfo("AuthPayViewModel", "fetchUserEligibleForTrial result: " + data);
                    if (authPayViewModel.trialChargeLive == null) {
                        authPayViewModel.trialChargeLive = new MutableLiveData();
                    }
                    // Observers receive the whole ChargeInfo, not just its id.
                    authPayViewModel.trialChargeLive.postValue(data);
                    return;
                }
                return;
        }
    }
}
