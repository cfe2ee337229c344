/*
 * Observes values for the call translation screen, and the mode chosen at construction decides how
 * each value is read. Mode 0 treats the value as the message list, submits it to the adapter and
 * schedules a scroll. Other modes treat it as a latency in milliseconds and show it in a colour by
 * band.
 */
package app.callback;

import androidx.lifecycle.Observer;

import com.selviro.ai.ui.CallTranslationActivity;

import java.util.List;

import app.audio.DecoderHolder;
import databinding.CallTranslationBinding;
import app.settings.MainThreadHandler;

public final class CallTranslationObserver implements Observer {

    public final int mode;
    public final CallTranslationActivity activity;

    public CallTranslationObserver(CallTranslationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {

        switch (mode) {
            case 0: {
                List list = (List) o;

                activity.adapter.submitList(list);
                // Scroll to the latest message unless the user is scrolling the list
                if (!((CallTranslationBinding) activity.presenter).rvContent.userTouching) {
                    MainThreadHandler instance = DecoderHolder.instance;
                    Runnable runnable = activity.stateListener;
                    // Removing the pending runnable before posting it again merges rapid list
                    // updates into one run, 100 ms after the last update.
                    instance.removeCallbacks(runnable);
                    instance.postDelayed(runnable, 100L);
                }
                break;
            }
            default: {
                Long latency = (Long) o;

                if (latency != null) {
                    ((CallTranslationBinding) activity.presenter).tvDelay.setText(latency + "ms");
                    // Latency bands are green below 100 ms, yellow from 100 to 119 ms, and red at
                    // 120 ms and above; for example, 115 shows yellow. A null value leaves the
                    // label unchanged.
                    if (latency < 100) {
                        ((CallTranslationBinding) activity.presenter).tvDelay.setTextColor(0xFF00FF00);
                    } else if (latency < 120) {
                        ((CallTranslationBinding) activity.presenter).tvDelay.setTextColor(0xFFFFFF00);
                    } else {
                        ((CallTranslationBinding) activity.presenter).tvDelay.setTextColor(0xFFFF0000);
                    }
                }

                break;
            }
        }

    }

}
