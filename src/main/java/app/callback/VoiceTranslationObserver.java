/*
 * Reacts to LiveData updates on the voice translation screen, with the value type chosen by the
 * mode given at construction. Mode 0 takes the conversation list: it toggles the empty placeholder
 * and submits the list to the adapter. It also scrolls when the list size changes, using the
 * activity's talkState field as the last seen size. Mode 1 maps a Double voice level to one of
 * four level images. Any other mode shows an ErrorMsg as a toast.
 */
package app.callback;

import androidx.lifecycle.Observer;

import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.ui.VoiceTranslationActivity;
import com.velbevan.audio.R;

import java.util.List;

import app.aibinding.VoiceTranslationBinding;
import app.toast.ToastUtils;

public final class VoiceTranslationObserver implements Observer {
    public final int mode;
    public final VoiceTranslationActivity activity;

    public VoiceTranslationObserver(VoiceTranslationActivity voiceTranslationActivity, int mode) {
        this.mode = mode;
        this.activity = voiceTranslationActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int currentMode = this.mode;
        VoiceTranslationActivity voiceTranslationActivity = this.activity;
        switch (currentMode) {
            case 0: {
                List list = (List) value;
                int state = VoiceTranslationActivity.defaultState;
                // An empty list shows the "no record" layout and makes the list INVISIBLE (4),
                // which keeps its layout space; the adapter is not updated in this case.
                if (list.isEmpty()) {
                    ((VoiceTranslationBinding) voiceTranslationActivity.presenter).llNoRecord.setVisibility(0);
                    ((VoiceTranslationBinding) voiceTranslationActivity.presenter).rvConv.setVisibility(4);
                    break;
                } else {
                    ((VoiceTranslationBinding) voiceTranslationActivity.presenter).llNoRecord.setVisibility(4);
                    ((VoiceTranslationBinding) voiceTranslationActivity.presenter).rvConv.setVisibility(0);
                    voiceTranslationActivity.adapter.submitList(list);
                    int size = list.size();
                    // talkState holds the last list size seen, so the view scrolls only when the
                    // size changes. For example, going from 3 to 4 items scrolls once to position
                    // 4, and a second update with 4 items does not scroll.
                    if (voiceTranslationActivity.talkState != size) {
                        voiceTranslationActivity.talkState = size;
                        ((VoiceTranslationBinding) voiceTranslationActivity.presenter).rvConv.smoothScrollToPosition(size);
                        break;
                    }
                }
                break;
            }
            case 1: {
                Double level = (Double) value;
                int state = VoiceTranslationActivity.defaultState;
                // The bands match the free talk screen: below 50, 50 to under 60, 60 to under 70,
                // and 70 or more. For example, 55.0 shows image_voice_level_1.
                if (level.doubleValue() < 50.0d) {
                    ((VoiceTranslationBinding) voiceTranslationActivity.presenter).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_0);
                    break;
                } else if (level.doubleValue() < 60.0d) {
                    ((VoiceTranslationBinding) voiceTranslationActivity.presenter).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_1);
                    break;
                } else if (level.doubleValue() < 70.0d) {
                    ((VoiceTranslationBinding) voiceTranslationActivity.presenter).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_2);
                    break;
                } else {
                    ((VoiceTranslationBinding) voiceTranslationActivity.presenter).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_3);
                    break;
                }
            }
            default: {
                ErrorMsg errorMsg = (ErrorMsg) value;
                int state = VoiceTranslationActivity.defaultState;
                // Any other mode treats the value as an ErrorMsg and shows its toString() as a
                // toast.
                ToastUtils.show(voiceTranslationActivity, errorMsg.toString());
                break;
            }
        }
    }
}
