/*
 * Observes the call screen's live data, and kind tells which value arrives: an error message shown
 * as a toast, a state change that can close the screen, the message list, or a mute flag that
 * switches the record button and animation. One instance is made per observed stream, and the cast
 * in each branch must match what that stream emits.
 */
package app.callback;

import androidx.lifecycle.Observer;

import com.tencent.bugly.proguard.n0_2;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.StateInfo;
import com.selviro.ai.ui.AIChatCallActivity;

import app.toast.ToastUtils;
import databinding.AIChatCallBinding;
import app.audio.DecoderHolder;

import java.util.List;

public final class AIChatCallObserver implements Observer<Object> {
    public final int kind;
    public final AIChatCallActivity activity;

    public AIChatCallObserver(AIChatCallActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                ErrorMsg errorMsg = (ErrorMsg) obj;
                int i2 = AIChatCallActivity.STATE_IDLE;
                ToastUtils.show(activity, errorMsg.toString());
                return;
            case 1:
                StateInfo stateInfo = (StateInfo) obj;
                int i3 = AIChatCallActivity.STATE_IDLE;
                // Only the state whose ordinal is 5 finishes the activity; every other state is
                // ignored.
                if (stateInfo.getState().ordinal() == 5) {
                    activity.finish();
                }
                return;
            case 2:
                List list = (List) obj;
                activity.adapter.submitList(list);
                // The list goes to the adapter first. Then a follow-up task holding the activity
                // and the same list runs 100 ms later on DecoderHolder's handler.
                DecoderHolder.instance.postDelayed(new n0_2(activity, list, 1), 100L);
                return;
            default:
                Boolean muted = (Boolean) obj;
                int i4 = AIChatCallActivity.STATE_IDLE;
                // When muted, the button is deselected and the animation is hidden with INVISIBLE
                // (4), which keeps its space. When unmuted, the button is selected and the
                // animation is shown.
                if (muted) {
                    ((AIChatCallBinding) activity.presenter).viewRecordOrMute.setSelected(false);
                    ((AIChatCallBinding) activity.presenter).lavCallAnimation.setVisibility(4);
                } else {
                    ((AIChatCallBinding) activity.presenter).viewRecordOrMute.setSelected(true);
                    ((AIChatCallBinding) activity.presenter).lavCallAnimation.setVisibility(0);
                }
                return;
        }
    }
}
