/*
 * Handles debounced clicks on the record summary screen: mode 0 switches to tab 2 and requests a
 * summary if none is ready, and any other mode toggles audio playback.
 */
package app.callback;

import android.media.MediaPlayer;

import com.selviro.ai.ui.RecordSummaryActivity;

import app.audio.DebouncedClickListener;
import app.ui.AudioPlayer;

public final class RecordSummaryAction extends DebouncedClickListener {
   public final RecordSummaryActivity activity;
   public final int mode;

   public RecordSummaryAction(RecordSummaryActivity activity, int mode) {

      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public void onDebouncedClick() {
      if (this.mode != 0) {
         RecordSummaryActivity summaryActivity = this.activity;
         MediaPlayer mediaPlayer = (MediaPlayer)summaryActivity.audioPlayer.first;
         // A null MediaPlayer counts as not playing, so the click starts playback.
         boolean isPlaying = mediaPlayer == null ? false : mediaPlayer.isPlaying();
         AudioPlayer player = summaryActivity.audioPlayer;
         if (isPlaying) {
            player.pausePlayback();
         } else {
            player.startPlayback();
         }
      } else {
         RecordSummaryActivity summaryActivity = this.activity;
         int value = RecordSummaryActivity.defaultMode;
         summaryActivity.switchTab(2);
         // When the summary is already ready, only the tab switch happens.
         if (!summaryActivity.viewModel.summaryReady) {
            RecordSummaryActivity.requestSummary(summaryActivity);
            return;
         }
      }
   }
}
