/*
 * Observes two payment screen streams. Kind 0 receives the list of charge options and gives it to
 * the activity to bind. Any other kind receives one ChargeInfo and shows it as the free-trial row.
 */
package app.callback;

import androidx.lifecycle.Observer;

import com.selviro.ai.data.response.ChargeInfo;
import com.selviro.ai.ui.AuthPayActivity;
import com.velbevan.audio.R;

import databinding.ai_activity_auth_payBinding;

import java.util.List;

public final class AuthPayObserver implements Observer<Object> {
    public final int kind;
    public final AuthPayActivity activity;

    public AuthPayObserver(AuthPayActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                List list = (List) obj;
                int i = AuthPayActivity.initialFlag;
                activity.bindChargeOptions(list);
                return;
            default:
                ChargeInfo chargeInfo = (ChargeInfo) obj;
                int i2 = AuthPayActivity.initialFlag;
                ((ai_activity_auth_payBinding) activity.presenter).tvFreeTrialTime.setText(activity.getString(R.string.ai_free_trial) + activity.getPeriodText(chargeInfo));
                ((ai_activity_auth_payBinding) activity.presenter).llFreeTrial.setVisibility(0);
                ((ai_activity_auth_payBinding) activity.presenter).llFreeTrial.setTag(chargeInfo);
                return;
        }
    }
}
