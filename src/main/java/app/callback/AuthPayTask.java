/*
 * Debounced click actions of the device payment screen. Mode 0 records an analytics event and
 * submits the payment. Any other mode opens the demo video URL held by the view model in an
 * external viewer.
 */
package app.callback;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bumptech.glide.manager.r_2;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.ui.AuthPayActivity;
import app.audio.DebouncedClickListener;
import app.audio.FeatureLog;
import app.viewmodel.AuthPayViewModel;
import app.util.StringUtils;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;

public final class AuthPayTask extends DebouncedClickListener {
    public final int mode;
    public final AuthPayActivity activity;

    public AuthPayTask(AuthPayActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        switch (mode) {
            case 0: {
                r_2 analytics = StringUtils.analytics;
                // The event goes through MobclickAgent, with a count of 1, only when this
                // analytics flag is set; the payment is submitted either way.
                if (analytics.b) {
                    HashMap map = new HashMap();
                    ((HashMap) map).put("count", 1);
                    MobclickAgent.onEventObject((Context) analytics.d, "device_activation_payment_click", map);
                }
                this.activity.submitPayment();
                return;
            }
            default: {
                AuthPayViewModel authPayViewModel = this.activity.viewModel;
                // The LiveData is created lazily. A freshly created one holds no value, so the URL
                // check below returns without opening anything until a value is set.
                if (authPayViewModel.demoVideoUrlLive == null) {
                    authPayViewModel.demoVideoUrlLive = new MutableLiveData<>();
                }
                String str = (String) authPayViewModel.demoVideoUrlLive.getValue();
                if (StringUtils.isEmpty(str) || StringUtils.isEmpty(str)) {
                    return;
                }
                // An ACTION_VIEW intent lets the system choose an app for the URL. When no app can
                // handle it, the ActivityNotFoundException is logged and the click ends there.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(str));
                try {
                    this.activity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    FeatureLog.logError("AppUtil", "jumpWebBrowser Exception");
                    return;
                }
            }
        }
    }
}
