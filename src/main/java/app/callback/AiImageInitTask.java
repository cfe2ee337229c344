/*
 * A Runnable whose mode picks one of two steps. Mode 0 passes the stored license data to the AI
 * SDK's initSDK and then posts a mode-1 copy of itself to the activity's UI thread. Any other mode
 * dismisses the loading dialog and reports completion through the callback.
 */
package app.callback;

import app.core.AuthManagerHolder;
import core.CallbackDispatcher;
import com.selviro.ai.FeatureAi;
import com.selviro.ai.ui.AIImageUnderstandingActivity;

public final class AiImageInitTask implements Runnable {

    public final int mode;
    public final AIImageUnderstandingActivity activity;
    public final ErrorListener callback;

    public AiImageInitTask(AIImageUnderstandingActivity activity, ErrorListener callback, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                String token = AuthManagerHolder.authManager.licenseData;
                FeatureAi.getInstance().initSDK(token);
                // The mode-1 copy carries the same activity and callback, so the dialog and
                // callback work happen on the UI thread once initSDK has returned.
                this.activity.runOnUiThread(new AiImageInitTask(this.activity, this.callback, 1));
                return;
            default:
                this.activity.dismissLoadingDialog();
                ((CallbackDispatcher) this.callback).onInitialized();
                return;
        }
    }

}
