/*
 * Sets the play icon on the machine-translation screen. Kind 0 shows the normal speaker icon and
 * every other kind shows the selected one. The activity is reached through the owner's value,
 * taken as a MachineTranslationActionTask, and the icon is changed through its binding, so the
 * runnable must run on the UI thread.
 */
package app.callback;

import databinding.MachineTranslationBinding;
import com.selviro.ai.ui.MachineTranslationActivity;
import com.selviro.ai.ui.base.BaseActivity;
import com.velbevan.audio.R;

/**
 * 机器翻译页扬声器按钮图标切换 Runnable，两种 kind 只有图标资源不同。
 */
public final class MachineSpeakerRunnable implements Runnable {

    public static final int KIND_SPEAKER_NORMAL = 0;

    public final AudioPlayCallback owner;
    public final int kind;

    public MachineSpeakerRunnable(AudioPlayCallback owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        AudioPlayCallback owner = this.owner;
        switch (kind) {
            // owner.value must be a MachineTranslationActionTask, or this cast throws.
            // KIND_SPEAKER_NORMAL sets the normal icon.
            case KIND_SPEAKER_NORMAL: {
                BaseActivity activity = ((MachineTranslationActionTask) owner.value).activity;
                int langItemNoIndex = MachineTranslationActivity.NO_LANG_INDEX;
                ((MachineTranslationBinding) activity.presenter).ivPlay.setImageResource(R.drawable.ai_ic_speaker);
                return;
            }
            default: {
                // Any kind other than KIND_SPEAKER_NORMAL lands here and shows the selected icon.
                BaseActivity activity = ((MachineTranslationActionTask) owner.value).activity;
                int langItemNoIndex = MachineTranslationActivity.NO_LANG_INDEX;
                ((MachineTranslationBinding) activity.presenter).ivPlay.setImageResource(R.drawable.ai_ic_speaker_selected);
            }
        }
    }
}
