/*
 * Callbacks for the conversation translation screen. A chat item tap is forwarded through a
 * runnable on the shared main-thread handler. The dialog callbacks either stop text-to-speech by
 * submitting a null task or close the activity.
 */
package app.callback;

import android.os.Handler;

import com.tencent.bugly.proguard.n0_2;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.ui.ConvTranslationActivity;
import app.adapter.ChatItemListener;
import app.audio.DecoderHolder;
import app.core.TtsManager;
import app.core.TtsManagerHolder;
import app.ui.dialog.ConfirmListener;

public final class ConvTranslationCallbacks implements ChatItemListener, ConfirmListener {
    public final ConvTranslationActivity activity;

    public ConvTranslationCallbacks(ConvTranslationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(ChatListItem chatListItem) {
        n0_2 itemPostRunnable = new n0_2(this, chatListItem, 2);
        TtsManager ttsManager = TtsManagerHolder.manager;
        // When the TTS manager reports playing, a null task is submitted first and the item
        // runnable waits 100 ms; otherwise the runnable is posted at once.
        if (ttsManager.playing) {
            ttsManager.submitTask(null);
            DecoderHolder.instance.postDelayed(itemPostRunnable, 100L);
            return;
        }
        DecoderHolder.instance.post(itemPostRunnable);
    }

    @Override
    public final void onStop() {
        TtsManagerHolder.manager.submitTask(null);
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        this.activity.finish();
    }
}
