/*
 * Handles the free-talk screen's confirm dialog and chat item events. Confirming closes the
 * screen, stopping submits a null task to the shared TTS manager, and an item click posts a
 * runnable on the shared handler.
 */
package app.callback;

import android.os.Handler;

import com.tencent.bugly.proguard.n0_2;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.ui.FreeTalkActivity;

import app.adapter.ChatItemListener;
import app.audio.DecoderHolder;
import app.core.TtsManager;
import app.core.TtsManagerHolder;
import app.ui.dialog.ConfirmListener;

public final class FreeTalkCallback implements ChatItemListener, ConfirmListener {

    public final FreeTalkActivity activity;

    public FreeTalkCallback(FreeTalkActivity activity) {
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
    @Override
    public void onItemClick(ChatListItem chatListItem) {
        // The runnable carries this callback and the clicked item; its work runs later on the
        // handler, not inside the click.
        n0_2 run = new n0_2(this, chatListItem, 3);
        TtsManager manager = TtsManagerHolder.manager;
        if (manager.playing) {
            manager.submitTask(null);
            DecoderHolder.instance.postDelayed(run, 100L);
        } else {
            DecoderHolder.instance.post(run);
        }
    }

    @Override
    public void onStop() {
        // Uses the same null submission as the item-click path.
        TtsManagerHolder.manager.submitTask(null);
    }

}
