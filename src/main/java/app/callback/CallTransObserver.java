/*
 * Observes the LiveData of the call-translation summary screen, one instance per stream, with kind
 * choosing how each value is applied. Kind 0 submits a list to the adapter, and 1 and 2 set the
 * title and summary text. Any other kind treats the value as an audio file path.
 */
package app.callback;

import android.view.View;

import com.selviro.ai.ui.CallTransSummaryActivity;

import java.util.List;

import app.audio.FeatureLog;
import databinding.CallTransSummaryBinding;
import app.util.StringUtils;

public final class CallTransObserver implements androidx.lifecycle.Observer {
   public final CallTransSummaryActivity activity;
   public final int kind;

   public CallTransObserver(CallTransSummaryActivity activity, int kind) {

      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public void onChanged(Object t) {
      CallTransSummaryActivity callTransSummaryActivity = this.activity;
      switch (this.kind) {
         case 0:
            List data = (List)t;
            callTransSummaryActivity.adapter.submitList(data);
            break;
         case 1:
            String title = (String)t;
            int titleFlag = CallTransSummaryActivity.DEFAULT_FLAG;
            ((CallTransSummaryBinding)callTransSummaryActivity.presenter).tvTitle.setText(title);
            break;
         case 2:
            String summary = (String)t;
            int summaryFlag = CallTransSummaryActivity.DEFAULT_FLAG;
            ((CallTransSummaryBinding)callTransSummaryActivity.presenter).tvSummary.setText(summary);
            break;
         default:
            // The path is always logged. Only a non-empty path reveals the playback bar and loads
            // the file, so a null or empty path leaves the bar as it was.
            String audioFilePath = (String)t;
            int number = CallTransSummaryActivity.DEFAULT_FLAG;
            String content = "audioFilePath: " + audioFilePath;
            FeatureLog.logDebug(callTransSummaryActivity.tag, content);
            if (!StringUtils.isEmpty(audioFilePath)) {
               ((CallTransSummaryBinding)callTransSummaryActivity.presenter).llControlBar.setVisibility(View.VISIBLE);
               callTransSummaryActivity.mediaPlayerHelper.loadData(audioFilePath);
            }
      }

   }
}
