/*
 * Wraps showing or dismissing the feedback screen's loading dialog in a Runnable, with kind
 * picking the step.
 */
package app.callback;

import com.selviro.ai.ui.FeedbackActivity;

import app.audio.FeatureLog;

public final class DialogRunnable implements Runnable {

    // 0 shows the dialog, anything else dismisses it.
    public final int kind;

    public final FeedbackActivity activity;

    public DialogRunnable(FeedbackActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                FeedbackActivity app = activity;

                // showNow adds the dialog at once under the activity's tag.
                app.loadingDialog.showNow(app.getSupportFragmentManager(), app.tag);
                break;
            }
            default: {
                FeedbackActivity app = activity;

                // A failed dismiss is logged by message only and never propagates to the thread
                // running this.
                try {
                    app.loadingDialog.dismiss();
                } catch (Exception e) {
                    FeatureLog.logError(app.tag, e.getMessage());
                }
            }
        }
    }
}
