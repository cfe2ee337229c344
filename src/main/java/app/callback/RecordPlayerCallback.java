/*
 * Relays media player events to the record summary screen through its binding: the play/pause
 * button's selected state, the seek bar, and the elapsed and total time labels. Times come from
 * the activity's audioPlayer.first MediaPlayer and count as 0 when it is null. Confirming the
 * dialog this class also serves queries the record by the view model's id and closes the screen.
 * After a seek finishes, playback restarts through the activity's player.
 */
package app.callback;

import android.media.MediaPlayer;
import android.widget.TextView;

import app.audio.FeatureLog;
import app.audio.PlayerCallback;
import app.core.RepositoryHolder;
import databinding.RecordSummaryBinding;
import app.audio2.LrcReadStartMessage;
import app.core2.DebugLog;
import app.ui.dialog.ConfirmListener;
import app.viewmodel.RecordSummaryViewModel;
import android.text.format.DateUtils;
import com.selviro.ai.ui.RecordSummaryActivity;

public final class RecordPlayerCallback implements PlayerCallback, ConfirmListener {
    public final RecordSummaryActivity activity;

    public RecordPlayerCallback(RecordSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        RecordSummaryActivity recordSummaryActivity = this.activity;
        RecordSummaryViewModel viewModel = recordSummaryActivity.viewModel;
        // The record id comes from the view model, and the query is issued before finish() is
        // called.
        RepositoryHolder.repository.queryRecordById(viewModel.recordId, new LrcReadStartMessage(29));
        recordSummaryActivity.finish();
    }

    @Override
    public final void onComplete() {
        RecordSummaryActivity recordSummaryActivity = this.activity;
        FeatureLog.logDebug(recordSummaryActivity.tag, "onCompletion");
        ((RecordSummaryBinding) recordSummaryActivity.presenter).ivPlayOrPause.setSelected(false);
    }

    @Override
    public final void onError() {
    }

    @Override
    public final void onProgress(int progress) {
        RecordSummaryActivity recordSummaryActivity = this.activity;
        // The seek bar takes the raw progress value, while the elapsed label is worked out
        // separately from the player's position.
        DebugLog.logValue("onProgressUpdate ", progress, recordSummaryActivity.tag);
        ((RecordSummaryBinding) recordSummaryActivity.presenter).sbProgress.setProgress(progress);
        TextView textView = ((RecordSummaryBinding) recordSummaryActivity.presenter).tvNowDuration;
        MediaPlayer mediaPlayer = (MediaPlayer) recordSummaryActivity.audioPlayer.first;
        // formatElapsedTime takes seconds, so the position in milliseconds is divided by 1000:
        // 75400 ms becomes 75 s and shows as 01:15.
        textView.setText(DateUtils.formatElapsedTime((mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0L) / 1000));
    }

    @Override
    public final void onPause() {
        RecordSummaryActivity recordSummaryActivity = this.activity;
        FeatureLog.logDebug(recordSummaryActivity.tag, "onPause");
        ((RecordSummaryBinding) recordSummaryActivity.presenter).ivPlayOrPause.setSelected(false);
    }

    @Override
    public final void onRelease() {
        RecordSummaryActivity recordSummaryActivity = this.activity;
        FeatureLog.logDebug(recordSummaryActivity.tag, "onPrepared");
        TextView textView = ((RecordSummaryBinding) recordSummaryActivity.presenter).tvDuration;
        MediaPlayer mediaPlayer = (MediaPlayer) recordSummaryActivity.audioPlayer.first;
        // Fills the total-length label with the same conversion, using getDuration instead of the
        // current position; a null player shows 00:00.
        textView.setText(DateUtils.formatElapsedTime((mediaPlayer != null ? mediaPlayer.getDuration() : 0L) / 1000));
    }

    @Override
    public final void onSeekComplete() {
        RecordSummaryActivity recordSummaryActivity = this.activity;
        FeatureLog.logDebug(recordSummaryActivity.tag, "onSeekComplete");
        // Starts playback after every finished seek, whether or not audio was playing before it.
        recordSummaryActivity.audioPlayer.startPlayback();
    }

    @Override
    public final void onStart() {
        // Marks the button as playing and resets the elapsed label to 00:00 until the next
        // progress update replaces it.
        RecordSummaryActivity recordSummaryActivity = this.activity;
        FeatureLog.logDebug(recordSummaryActivity.tag, "onStart");
        ((RecordSummaryBinding) recordSummaryActivity.presenter).ivPlayOrPause.setSelected(true);
        ((RecordSummaryBinding) recordSummaryActivity.presenter).tvNowDuration.setText(DateUtils.formatElapsedTime(0L));
    }

    @Override
    public final void onStop() {
        FeatureLog.logDebug(this.activity.tag, "onStop");
    }

    @Override
    public final void onCancel() {
    }
}
