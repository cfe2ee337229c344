/*
 * Runs one of four UI tasks on the free-talk screen, picked by the action code passed at
 * construction. The tasks are: hop to the UI thread to scroll, dismiss the activity's
 * voiceCallback fragment, scroll the conversation to its last item, or show that fragment
 * immediately.
 */
package app.callback;

import androidx.fragment.app.FragmentManager;

import com.selviro.ai.ui.FreeTalkActivity;

import app.audio.FeatureLog;
import lb.ActivityFreeTalkBinding;

public final class FreeTalkRunnable implements Runnable {

    public final int action;
    public final FreeTalkActivity activity;

    public FreeTalkRunnable(FreeTalkActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                // Action 0 can be run off the UI thread because it only reposts action 2 through
                // runOnUiThread.
                activity.runOnUiThread(new FreeTalkRunnable(activity, 2));
                break;
            }
            case 1: {
                try {
                    activity.voiceCallback.dismiss();
                } catch (Exception e) {
                    FeatureLog.logError(activity.tag, e.getMessage());
                }
                break;
            }
            case 2: {
                // Returns without scrolling when the activity has no binding.
                if (activity.presenter == null) return;
                int largePosition = activity.convAdapter.getItemCount() - 1;
                // activity.mode remembers the last position scrolled to, so the list scrolls only
                // when the item count has changed. With 5 items the target is 4; an empty list
                // gives -1.
                if (activity.mode != largePosition) {
                    activity.mode = largePosition;
                    ((ActivityFreeTalkBinding) activity.presenter).rvConv.scrollToPosition(largePosition);
                }
                break;
            }
            default: {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                String tag = activity.tag;
                activity.voiceCallback.showNow(fragmentManager, tag);
                break;
            }
        }
    }

}
