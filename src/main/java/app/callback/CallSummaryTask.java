/*
 * Handles a debounced click on the call transcript summary screen, with the action fixed by the
 * mode given at construction. Mode 0 moves to tab 2 and asks the activity for a summary. Every
 * other mode toggles the activity's audio player between playing and paused.
 */
package app.callback;

import android.media.MediaPlayer;

import com.selviro.ai.ui.CallTransSummaryActivity;

import app.ui.AudioPlayer;
import app.audio.DebouncedClickListener;

public final class CallSummaryTask extends DebouncedClickListener {
    public final int mode;
    public final CallTransSummaryActivity activity;

    public CallSummaryTask(CallTransSummaryActivity callTransSummaryActivity, int mode) {
        this.mode = mode;
        this.activity = callTransSummaryActivity;
    }

    @Override // app.audio.DebouncedClickListener
    public final void onDebouncedClick() {
        int currentMode = this.mode;
        CallTransSummaryActivity callTransSummaryActivity = this.activity;
        switch (currentMode) {
            case 0:
                int flag = CallTransSummaryActivity.DEFAULT_FLAG;
                callTransSummaryActivity.selectTab(2);
                // A summary is requested only when the view model is not yet marked as summarized,
                // so repeat clicks on a summarized call just switch tabs.
                if (!callTransSummaryActivity.viewModel.summarized) {
                    CallTransSummaryActivity.requestSummary(callTransSummaryActivity);
                    break;
                }
                break;
            default:
                boolean playing = false;
                // The player's MediaPlayer may be null before any audio is loaded; that counts as
                // not playing, so the click starts playback.
                MediaPlayer mediaPlayer = (MediaPlayer) callTransSummaryActivity.mediaPlayerHelper.first;
                if (mediaPlayer != null) {
                    playing = mediaPlayer.isPlaying();
                }
                AudioPlayer audioPlayer = callTransSummaryActivity.mediaPlayerHelper;
                if (playing) {
                    audioPlayer.pausePlayback();
                    break;
                } else {
                    audioPlayer.startPlayback();
                    break;
                }
        }
    }
}
