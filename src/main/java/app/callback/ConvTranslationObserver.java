/*
 * Observes the conversation translation screen's live data, and kind tells which value arrives: 0
 * gets the message list, 1 gets a volume level in decibels, and any other kind gets an error that
 * is shown as a toast.
 */
package app.callback;

import androidx.lifecycle.Observer;

import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.velbevan.audio.R;

import app.toast.ToastUtils;
import databinding.ConvTranslationBinding;

import java.util.List;

public final class ConvTranslationObserver implements Observer<Object> {
    public final int kind;
    public final ConvTranslationActivity activity;

    public ConvTranslationObserver(ConvTranslationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        ConvTranslationActivity convTranslationActivity = this.activity;
        switch (i) {
            case 0:
                List newList = (List) obj;
                convTranslationActivity.adapter.submitList(newList);
                // The activity's runnable is posted 100 ms after the adapter receives the new
                // list, rather than at once.
                convTranslationActivity.handler.postDelayed(convTranslationActivity.runnable, 100L);
                return;
            case 1:
                Double db = (Double) obj;
                int i2 = ConvTranslationActivity.DEFAULT_INDEX;
                // Map the input volume to one of four level images
                if (db < 50.0d) {
                    ((ConvTranslationBinding) convTranslationActivity.presenter).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_0);
                } else if (db < 60.0d) {
                    ((ConvTranslationBinding) convTranslationActivity.presenter).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_1);
                } else if (db < 70.0d) {
                    ((ConvTranslationBinding) convTranslationActivity.presenter).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_2);
                } else {
                    ((ConvTranslationBinding) convTranslationActivity.presenter).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_3);
                }
                return;
            default:
                ErrorMsg errorMsg = (ErrorMsg) obj;
                int i3 = ConvTranslationActivity.DEFAULT_INDEX;
                ToastUtils.show(convTranslationActivity, errorMsg.toString());
                return;
        }
    }
}
