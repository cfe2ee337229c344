/*
 * Handles debounced taps on the text translation screen: index 0 speaks the translated output, and
 * any other index switches this screen's playback output between speaker and earphone. Speech goes
 * through the shared TtsManager. An AudioPlayCallback of kind 2 wrapping this task reports
 * playback start and end back to the activity.
 */
package app.callback;

import android.content.Context;

import com.selviro.ai.ui.MachineTranslationActivity;
import com.velbevan.audio.R;

import app.toast.ToastUtils;
import app.language.DeviceType;
import app.language.LanguageLists;
import databinding.MachineTranslationBinding;
import app.core.TtsManager;
import app.core.TtsManagerHolder;
import prefs.Prefs;
import app.util.StringUtils;
import app.audio.DebouncedClickListener;

public final class MachineTranslationActionTask extends DebouncedClickListener {
    public final int index;
    public final MachineTranslationActivity activity;

    public MachineTranslationActionTask(MachineTranslationActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        switch (index) {
            case 0:
                {
                    int i = MachineTranslationActivity.NO_LANG_INDEX;
                    ((MachineTranslationBinding) activity.presenter).etInputText.clearFocus();
                    String text = ((MachineTranslationBinding) activity.presenter).tvOutput.getText().toString();
                    // There are three outcomes, checked in order: with no translation yet, one tip
                    // is shown; with an empty speaker lookup for outputLang, another tip is shown;
                    // otherwise speech starts or stops.
                    if (StringUtils.isEmpty(text)) {
                        Context context2 = activity;
                        ToastUtils.show(context2, context2.getString(R.string.please_translate_first));
                    } else if (StringUtils.isEmpty(LanguageLists.getSpokesmanByLang(activity.outputLang))) {
                        Context context3 = activity;
                        ToastUtils.show(context3, context3.getString(R.string.not_tts_tip));
                    } else {
                        TtsManager ttsManager = TtsManagerHolder.manager;
                        // A tap while the manager is playing calls submitTask(null) instead of
                        // starting another utterance, so the button works as an on/off switch.
                        if (ttsManager.playing) {
                            ttsManager.submitTask(null);
                        } else {
                            // The listener is added before speakIfIdle, so it is registered when
                            // playback starts. It unregisters itself when playback ends.
                            ttsManager.addListener(new AudioPlayCallback(2, this));
                            MachineTranslationActivity machineTranslationActivity = activity;
                            ttsManager.speakIfIdle(machineTranslationActivity.tag, text, machineTranslationActivity.outputLang);
                        }
                    }
                    return;
                }
            default:
                {
                    Prefs prefs = Prefs.getInstance();
                    int speaker = DeviceType.PLAY_TYPE_SPEAKER;
                    // Uses the same speaker-default toggle as the other screens, under its own key
                    // "mt_play_type".
                    if (prefs.getInt("mt_play_type", speaker) == speaker) {
                        Prefs.getInstance().putInt("mt_play_type", DeviceType.PLAY_TYPE_EARPHONE);
                    } else {
                        Prefs.getInstance().putInt("mt_play_type", speaker);
                    }
                    int i2 = MachineTranslationActivity.NO_LANG_INDEX;
                    activity.updatePlayTypeIcon();
                    return;
                }
        }
    }
}
