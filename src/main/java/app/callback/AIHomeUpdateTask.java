/*
 * Runnable that applies one UI change to the AI home activity, picked by type. Type 0 refreshes
 * which feature entries are visible from the global config flags and the auth manager, type 1
 * shows the loading dialog and any other value hides it. The flags are read on each run, so
 * posting the task again picks up changed settings.
 */
package app.callback;

import android.view.View;

import databinding.AiHomeBinding;
import com.selviro.ai.ui.AIHomeActivity;
import app.core.AppConfig;
import app.core.SettingFlags;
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
                // The DeepSeek entry is hidden in oversea mode.
                SettingFlags config = AppConfig.flags;
                ((AiHomeBinding) activity.presenter).llAiDeepseek.setVisibility(config.oversea ? View.GONE : View.VISIBLE);
                // The call translation entry shows only when the config supports it and the auth
                // manager reports a nonzero translationFlag; otherwise it stays gone.
                int callTransVisibility = View.GONE;
                if (config.enableCallTranslation) {
                    // The auth manager is read only when call translation is enabled, and
                    // translationFlag is logged before it is tested, so the log shows the value
                    // that decided visibility.
                    AuthManager authManager = AuthManagerHolder.authManager;
                    FeatureLog.logDebug("AuthManager", "isSupportCallTrans " + authManager.translationFlag);
                    if (authManager.translationFlag != 0) {
                        callTransVisibility = View.VISIBLE;
                    }
                }
                ((AiHomeBinding) activity.presenter).llCallTranslation.setVisibility(callTransVisibility);
                break;
            case 1:
                activity.showLoadingDialog();
                break;
            default:
                activity.hideLoadingDialog();
                break;
        }
    }
}
