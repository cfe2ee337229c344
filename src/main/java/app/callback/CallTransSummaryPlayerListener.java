/*
 * Mirrors media player events onto the call transcript summary screen. The play/pause icon's
 * selected state follows start, pause and completion. Progress updates move the seek bar and the
 * current-time label, and the duration label is filled from the player. A finished seek restarts
 * playback. As a confirm listener, it sends a message for the record id to the repository and then
 * closes the screen.
 */
package app.callback;

import android.media.MediaPlayer;

import android.text.format.DateUtils;
import com.selviro.ai.ui.CallTransSummaryActivity;

import app.audio.FeatureLog;
import app.audio.PlayerCallback;
import app.core.RepositoryHolder;
import app.core2.DebugLog;
import databinding.CallTransSummaryBinding;
import app.audio2.LrcReadStartMessage;
import app.ui.dialog.ConfirmListener;

public final class CallTransSummaryPlayerListener implements PlayerCallback, ConfirmListener {

    public final CallTransSummaryActivity activity;

    public CallTransSummaryPlayerListener(CallTransSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Starting marks the play/pause icon as selected and resets the elapsed label, which
        // formatElapsedTime renders as 00:00.
        FeatureLog.logDebug(activity.tag, "onStart");
        ((CallTransSummaryBinding) activity.presenter).ivPlayOrPause.setSelected(true);
        ((CallTransSummaryBinding) activity.presenter).tvNowDuration.setText(DateUtils.formatElapsedTime(0L));
    }

    @Override
    public void onPause() {
        FeatureLog.logDebug(activity.tag, "onPause");
        ((CallTransSummaryBinding) activity.presenter).ivPlayOrPause.setSelected(false);
    }

    @Override
    public void onStop() {
        FeatureLog.logDebug(activity.tag, "onStop");
    }

    @Override
    public void onComplete() {
        FeatureLog.logDebug(activity.tag, "onCompletion");
        ((CallTransSummaryBinding) activity.presenter).ivPlayOrPause.setSelected(false);
    }

    @Override
    public void onSeekComplete() {
        FeatureLog.logDebug(activity.tag, "onSeekComplete");
        // Playback resumes as soon as a seek finishes, so a seek leaves the player playing.
        activity.mediaPlayerHelper.startPlayback();
    }

    @Override
    public void onProgress(int progress) {
        DebugLog.logValue("onProgressUpdate ", progress, activity.tag);
        ((CallTransSummaryBinding) activity.presenter).sbProgress.setProgress(progress);
        // The player may be null, in which case the label shows zero. The position is divided by
        // 1000 because formatElapsedTime takes seconds; for example, 65000 ms shows as 01:05.
        MediaPlayer player = (MediaPlayer) activity.mediaPlayerHelper.first;
        ((CallTransSummaryBinding) activity.presenter).tvNowDuration.setText(
                DateUtils.formatElapsedTime((player != null ? player.getCurrentPosition() : 0) / 1000)
        );
    }

    @Override
    public void onError() {

    }

    @Override
    public void onRelease() {
        FeatureLog.logDebug(activity.tag, "onPrepared");
        // Reads the total duration the same way, falling back to zero when there is no player.
        MediaPlayer player = (MediaPlayer) activity.mediaPlayerHelper.first;
        ((CallTransSummaryBinding) activity.presenter).tvDuration.setText(
                DateUtils.formatElapsedTime((player != null ? player.getDuration() : 0) / 1000)
        );
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        RepositoryHolder.repository.queryCallTransById(activity.viewModel.recordId, new LrcReadStartMessage(27));
        activity.finish();
    }
}
