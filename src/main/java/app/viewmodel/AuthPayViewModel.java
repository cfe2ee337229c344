/*
 * Shared state of the payment screen: the LiveData that the auth-pay callbacks fill, the paid flag
 * read by the timeout timer, and the timer itself.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class AuthPayViewModel extends ViewModel {
    public MutableLiveData chargeListLive;
    public MutableLiveData demoVideoUrlLive;
    public MutableLiveData trialChargeLive;
    public boolean paid = false;
    public AuthPayTimeoutTimer timer;

    public final MutableLiveData getChargeList() {
        if (this.chargeListLive == null) {
            this.chargeListLive = new MutableLiveData();
        }
        return this.chargeListLive;
    }
}
