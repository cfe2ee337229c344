/*
 * LiveData observer for the record summary screen whose type says which stream it watches. Type 0
 * pushes the record list to the adapter, 1 and 2 set the title and summary text, and any other
 * type loads the audio file.
 */
package app.callback;

import android.view.View;

import databinding.RecordSummaryBinding;
import com.selviro.ai.ui.RecordSummaryActivity;
import app.util.StringUtils;
import app.audio.FeatureLog;

import androidx.lifecycle.Observer;
import java.util.List;

public final class RecordSummaryObserver implements Observer {
    public final int type;
    public final RecordSummaryActivity activity;

    public RecordSummaryObserver(RecordSummaryActivity a, int t) {
        this.activity = a;
        this.type = t;
    }

    @Override
    public void onChanged(Object arg0) {
        // Each cast relies on the observer being registered on LiveData of the matching value
        // type; a mismatch throws ClassCastException.
        switch (type) {
            case 0:
                List list = (List) arg0;
                activity.adapter.submitList(list);
                break;
            case 1:
                String title = (String) arg0;
                ((RecordSummaryBinding) activity.presenter).tvTitle.setText(title);
                break;
            case 2:
                String summary = (String) arg0;
                ((RecordSummaryBinding) activity.presenter).tvSummary.setText(summary);
                break;
            default:
                String audioFilePath = (String) arg0;
                FeatureLog.logDebug(activity.tag, "audioFilePath: " + audioFilePath);
                // An empty path leaves the control bar as it was and loads nothing.
                if (!StringUtils.isEmpty(audioFilePath)) {
                    ((RecordSummaryBinding) activity.presenter).llControlBar.setVisibility(View.VISIBLE);
                    activity.audioPlayer.loadData(audioFilePath);
                }
                break;
        }
    }
}
