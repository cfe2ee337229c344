package app.callback;

import android.view.View;

import databinding.AiHomeBinding;
import com.selviro.ai.ui.AIHomeActivity;
import app.core.AppConfig;
import manager.AppConfigHolder;
import app.core.AuthManager;
import app.core.AuthManagerHolder;
import app.audio.FeatureLog;

public final class AIHomeUpdateTask implements Runnable {
    public final int type;
    public final AIHomeActivity activity;

    public AIHomeUpdateTask(AIHomeActivity a, int t) {
        this.activity = a;
        this.type = t;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                // The primary entry is hidden when the config sets hideEntry.
                AppConfig config = AppConfigHolder.current;
                ((AiHomeBinding) activity.presenter).primaryEntry.setVisibility(config.hideEntry ? View.GONE : View.VISIBLE);
                // The call translation entry shows only when the config supports it and the auth
                // manager reports a nonzero callTransSupport; otherwise it stays gone.
                int callTransVisibility = View.GONE;
                if (config.supportCallTrans) {
                    AuthManager authManager = AuthManagerHolder.authManager;
                    FeatureLog.logDebug("AuthManager", "isSupportCallTrans " + authManager.callTransSupport);
                    if (authManager.callTransSupport != 0) {
                        callTransVisibility = View.VISIBLE;
                    }
                }
                ((AiHomeBinding) activity.presenter).llCallTranslation.setVisibility(callTransVisibility);
                break;
            // Types 1 and 2 let loading dialog toggling be posted as a runnable.
            case 1:
                activity.showLoadingDialog();
                break;
            default:
                activity.hideLoadingDialog();
                break;
        }
    }
}
