/*
 * Handles the clicks of the AI voice call screen, with one listener class serving several buttons
 * chosen by the mode given at construction. Each mode reads or changes state shared with the
 * activity: the SpeechViewModel's call-state and error LiveData, the isMicOn field, and the views
 * of the AIChatCallBinding held as presenter. Closing checks whether a call is running before
 * leaving. The mic modes swap the avatar and the call animation. One mode toggles the conversation
 * list, and another pauses or resumes recording on the speech client.
 */
package app.callback;

import android.view.View;

import com.selviro.ai.data.StateInfo;
import com.selviro.ai.ui.AIChatCallActivity;
import databinding.AIChatCallBinding;
import app.language.CallState;
import app.viewmodel.LiveDataCallback;
import app.viewmodel.SpeechViewModel;
import app.viewmodel.StateCallback;

import androidx.lifecycle.MutableLiveData;

public final class AIChatCallClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 closes, 1 marks the mic off, 2 marks it on, 3 toggles the
     * conversation list, 4 pauses or resumes recording, and any other value just finishes.
     */
    public final int mode;
    public final AIChatCallActivity activity;

    public AIChatCallClickListener(AIChatCallActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int _mode = mode;
        int i = 1;
        AIChatCallActivity _activity = activity;
        switch (_mode) {
            case 0: {
                SpeechViewModel speechViewModel = _activity.viewModel;
                // The call-state LiveData is created lazily, and the session listener is
                // registered only at that moment. Right after creation it holds no value, so the
                // check below sees null and the activity finishes instead of asking to hang up.
                if (speechViewModel.stateLive == null) {
                    speechViewModel.stateLive = new MutableLiveData<>();
                    speechViewModel.speechClient.setSessionListener(new StateCallback(speechViewModel, 0));
                }
                StateInfo stateInfo = (StateInfo) speechViewModel.stateLive.getValue();
                // Only a RUNNING call needs confirmation through the hang-up dialog; a null state
                // or any other state closes the screen directly.
                boolean z = (stateInfo != null && stateInfo.getState() == CallState.RUNNING);
                if (z) {
                    _activity.showHangupDialog();
                    return;
                } else {
                    _activity.finish();
                    return;
                }
            }
            case 1: {
                int i2 = AIChatCallActivity.STATE_IDLE;
                ((AIChatCallBinding) _activity.presenter).lavCallAnimation.setVisibility(View.INVISIBLE);
                ((AIChatCallBinding) _activity.presenter).ivCallAvatar.setVisibility(View.VISIBLE);
                // Mode 3 reads isMicOn later to decide which of the avatar and the animation to
                // bring back when the conversation list is hidden.
                _activity.isMicOn = false;
                return;
            }
            case 2: {
                int i3 = AIChatCallActivity.STATE_IDLE;
                ((AIChatCallBinding) _activity.presenter).ivCallAvatar.setVisibility(View.INVISIBLE);
                ((AIChatCallBinding) _activity.presenter).lavCallAnimation.setVisibility(View.VISIBLE);
                _activity.isMicOn = true;
                return;
            }
            case 3: {
                int i4 = AIChatCallActivity.STATE_IDLE;
                // If the list is visible, this click hides it, clears the subtitle selection and
                // restores the mic-dependent view. Otherwise the list is shown, the subtitle is
                // selected, and both the avatar and the animation are hidden.
                if (((AIChatCallBinding) _activity.presenter).rvConv.getVisibility() == View.VISIBLE) {
                    ((AIChatCallBinding) _activity.presenter).tvSubtitle.setSelected(false);
                    ((AIChatCallBinding) _activity.presenter).rvConv.setVisibility(View.INVISIBLE);
                    ((AIChatCallBinding) _activity.presenter).lavCallAnimation.setVisibility(_activity.isMicOn ? View.VISIBLE : View.INVISIBLE);
                    ((AIChatCallBinding) _activity.presenter).ivCallAvatar.setVisibility(_activity.isMicOn ? View.INVISIBLE : View.VISIBLE);
                } else {
                    ((AIChatCallBinding) _activity.presenter).tvSubtitle.setSelected(true);
                    ((AIChatCallBinding) _activity.presenter).rvConv.setVisibility(View.VISIBLE);
                    ((AIChatCallBinding) _activity.presenter).lavCallAnimation.setVisibility(View.INVISIBLE);
                    ((AIChatCallBinding) _activity.presenter).ivCallAvatar.setVisibility(View.INVISIBLE);
                }
                return;
            }
            case 4: {
                SpeechViewModel speechViewModel2 = _activity.viewModel;
                // This follows the same lazy pattern as the call state: the error LiveData and its
                // history listener are set up on first use, so a first click finds no value.
                if (speechViewModel2.errorLive == null) {
                    speechViewModel2.errorLive = new MutableLiveData<>();
                    speechViewModel2.speechClient.setHistoryListener(new LiveDataCallback(speechViewModel2.errorLive, 0));
                }
                Boolean bool = (Boolean) speechViewModel2.errorLive.getValue();
                // i starts at 1 and drops to 0 unless the flag is a non-null true. For example, a
                // null value gives 0 and recording resumes, while true pauses it.
                if (!(bool != null && bool.booleanValue())) {
                    i = 0;
                }
                if (i != 0) {
                    _activity.viewModel.speechClient.pauseRecording();
                    return;
                } else {
                    _activity.viewModel.speechClient.resumeRecording();
                    return;
                }
            }
            default: {
                int i5 = AIChatCallActivity.STATE_IDLE;
                _activity.finish();
                return;
            }
        }
    }
}
