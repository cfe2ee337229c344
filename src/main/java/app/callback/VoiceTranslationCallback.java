/*
 * Confirm listener for the voice translation screen: confirming closes the screen. A helper posts
 * a chat item runnable on the shared handler, stopping TTS first when it is playing.
 */
package app.callback;

import android.os.Handler;

import com.tencent.bugly.proguard.n0_2;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.ui.VoiceTranslationActivity;

import app.audio.DecoderHolder;
import app.core.TtsManager;
import app.core.TtsManagerHolder;
import app.ui.dialog.ConfirmListener;

public final class VoiceTranslationCallback implements ConfirmListener {

    public final VoiceTranslationActivity activity;

    public VoiceTranslationCallback(VoiceTranslationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }

    @Override
    public void onCancel() {
        // no-op
    }

    // While TTS is playing, stop it first and post the item with a short delay
    public void postChatItem(ChatListItem chatListItem) {
        // The runnable wraps this callback and the item, so the item's work happens later on the
        // handler rather than in this call.
        n0_2 itemPostRunnable = new n0_2(this, chatListItem, 4);
        TtsManager ttsManager = TtsManagerHolder.manager;
        if (ttsManager.playing) {
            ttsManager.submitTask(null);
            DecoderHolder.instance.postDelayed(itemPostRunnable, 100L);
        } else {
            DecoderHolder.instance.post(itemPostRunnable);
        }
    }

}
