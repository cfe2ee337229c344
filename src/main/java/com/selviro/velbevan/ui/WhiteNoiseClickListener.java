/*
 * Routes the white noise player's buttons by action code. Code 0 closes the screen, 1 toggles
 * playback, and 2 and 3 step to the previous and next track. Any other code opens the sleep timer
 * chooser. The chooser is a fragment kept on the activity as sessionHelper, filled with six
 * options and wired to a WhiteNoiseTimerCallback that applies the choice.
 */
package com.selviro.velbevan.ui;

import android.view.View;

import com.velbevan.audio.R;

import java.util.Arrays;
import java.util.List;

public final class WhiteNoiseClickListener implements View.OnClickListener {

    public final int action;

    public final WhiteNoisePlayerActivity activity;


    public WhiteNoiseClickListener(WhiteNoisePlayerActivity activity2, int action2) {
        this.action = action2;
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        int action2 = this.action;
        WhiteNoisePlayerActivity activity2 = this.activity;
        switch (action2) {
            case 0: {
                int classInit = WhiteNoisePlayerActivity.DEFAULT_FLAG;
                activity2.finish();
                return;
            }
            case 1: {
                int classInit = WhiteNoisePlayerActivity.DEFAULT_FLAG;
                activity2.togglePlayback();
                return;
            }
            case 2: {
                int classInit = WhiteNoisePlayerActivity.DEFAULT_FLAG;
                activity2.playPrevious();
                return;
            }
            case 3: {
                int classInit = WhiteNoisePlayerActivity.DEFAULT_FLAG;
                activity2.playNext();
                return;
            }
            default:
                // The chooser opens only when not already attached, so repeated taps don't show it
                // twice.
                if (!activity2.sessionHelper.isAdded()) {
                    // The option order must match the positions that
                    // WhiteNoiseTimerCallback.onSelected handles. Positions 0 to 4 are the fixed
                    // durations and 5 is loop.
                    List<String> options = Arrays.asList(new String[]{activity2.getString(R.string.zln_timer_5_min), activity2.getString(R.string.zln_timer_10_min), activity2.getString(R.string.zln_timer_15_min), activity2.getString(R.string.zln_timer_30_min), activity2.getString(R.string.zln_timer_60_min), activity2.getString(R.string.zln_timer_loop)});
                    activity2.sessionHelper.title = activity2.getString(R.string.zln_timer);
                    if (options == null) {
                        activity2.sessionHelper.getClass();
                    } else {
                        activity2.sessionHelper.items = options;
                    }
                    activity2.sessionHelper.listener = new WhiteNoiseTimerCallback(activity2);
                    // Preselects index 3, the 30-minute entry in the list above.
                    activity2.sessionHelper.selectedIndex = 3;
                    activity2.sessionHelper.show(activity2.getSupportFragmentManager(), "WhiteNoisePlayerActivity");
                    return;
                }
                return;
        }
    }
}
