/*
 * Runs settings-screen tasks chosen by kind: showing the loading dialog, refreshing the license,
 * and, for any other kind, dismissing the dialog. The refresh shows loading first. When the
 * license check passes, it un-initialises the SDK and then initialises it again with the same
 * license data. The UI is refreshed in either case.
 */
package app.callback;

import androidx.fragment.app.FragmentManager;
import com.selviro.ai.FeatureAi;
import com.selviro.ai.ui.SettingsActivity;
import app.audio.FeatureLog;
import app.core.AuthManager;
import app.core.AuthManagerHolder;

/**
 * 设置页使用的 Runnable 复用包装，通过 {@link #kind} 分支。
 */
public final class SettingsRunnable implements Runnable {

    public static final int KIND_LOADING_SHOW = 0;
    public static final int KIND_LICENSE_REFRESH = 1;

    public final SettingsActivity activity;
    public final int kind;

    public SettingsRunnable(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        SettingsActivity act = this.activity;
        switch (kind) {
            case KIND_LOADING_SHOW: {
                // 显示加载框
                int defaultValue = SettingsActivity.DEFAULT_VALUE;
                FragmentManager supportFragmentManager = act.getSupportFragmentManager();
                String tag = act.tag;
                // showNow commits the dialog transaction at once rather than queueing it.
                act.loadingDialog.showNow(supportFragmentManager, tag);
                return;
            }
            case KIND_LICENSE_REFRESH: {
                // 授权有效时重新初始化 SDK
                int defaultValue = SettingsActivity.DEFAULT_VALUE;
                act.showLoading();
                AuthManager authManager = AuthManagerHolder.authManager;
                if (authManager.checkLicense()) {
                    String licenseData = authManager.licenseData;
                    // The SDK is torn down before it is initialised again with the same license
                    // data.
                    FeatureAi.getInstance().unInitSDK(licenseData);
                    FeatureAi.getInstance().initSDK(licenseData);
                }
                act.refreshUi();
                return;
            }
            default: {
                // 关闭加载框
                int defaultValue = SettingsActivity.DEFAULT_VALUE;
                // Any exception from dismiss is logged with the activity tag instead of
                // propagating.
                try {
                    act.loadingDialog.dismiss();
                } catch (Exception e) {
                    FeatureLog.logError(act.tag, e.getMessage());
                }
            }
        }
    }
}
