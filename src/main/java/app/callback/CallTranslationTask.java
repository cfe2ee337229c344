/*
 * A Runnable for the call translation screen with four behaviours chosen by mode. Mode 0 reposts a
 * mode-1 copy to the UI thread, and mode 1 scrolls the list to its last item. Mode 2 shows the
 * translation helper at once, and any other mode dismisses it.
 */
package app.callback;

import app.audio.FeatureLog;
import databinding.CallTranslationBinding;
import com.selviro.ai.ui.CallTranslationActivity;

public final class CallTranslationTask implements Runnable {

    public final int mode;
    public final CallTranslationActivity activity;

    public CallTranslationTask(CallTranslationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.activity.runOnUiThread(new CallTranslationTask(this.activity, 1));
                return;
            case 1:
                // With no binding there is no list to scroll, so the task ends.
                if (this.activity.presenter == null) {
                    return;
                }
                // The target is the last index; with 4 items it is 3, and the scroll is skipped
                // when selectedIndex already holds 3. An empty adapter gives -1.
                int position = this.activity.adapter.getItemCount() - 1;
                if (this.activity.selectedIndex != position) {
                    this.activity.selectedIndex = position;
                    ((CallTranslationBinding) this.activity.presenter).rvContent.scrollToPosition(position);
                }
                return;
            case 2:
                this.activity.translationHelper.showNow(this.activity.getSupportFragmentManager(), this.activity.tag);
                return;
            default:
                // Exceptions from dismiss are logged under the activity's tag instead of
                // propagating.
                try {
                    this.activity.translationHelper.dismiss();
                } catch (Exception e) {
                    FeatureLog.logError(this.activity.tag, e.getMessage());
                }
                return;
        }
    }

}
