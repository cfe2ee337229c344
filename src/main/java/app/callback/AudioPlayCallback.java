/*
 * Passes text-to-speech playback events to the screens that show a playing indicator, and kind
 * selects both the target and the type of value. Kinds 0, 1 and 3 hold an item for the
 * conversation, free-talk and voice translation screens, kind 2 holds the machine translation tap
 * handler, and any other kind holds a FreeTalkViewModel keyed by the playback tag. Kinds 0 to 3
 * unregister from the shared TtsManager when playback ends. The last kind removes its tag entry
 * instead.
 */
package app.callback;

import com.tencent.bugly.proguard.n0_2;
import com.selviro.ai.data.ChatListItem;

import app.core.PlayListener;
import app.core.TtsManager;
import app.core.TtsManagerHolder;
import app.audio.FeatureLog;
import app.viewmodel.FreeTalkViewModel;

public final class AudioPlayCallback implements PlayListener {
    public final int kind;
    public final Object value;

    public AudioPlayCallback(int i, Object obj) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final void onPlayEnd(String str) {
        switch (kind) {
            case 0:
                {
                    // The listener unregisters before the UI update, so later playback does not
                    // call it again.
                    TtsManagerHolder.manager.removeListener(this);
                    n0_2 item = (n0_2) value;
                    ((ConvTranslationCallbacks) item.c).activity.viewModel.setPlaying(((ChatListItem) item.b).getId(), false);
                    return;
                }
            case 1:
                {
                    TtsManagerHolder.manager.removeListener(this);
                    n0_2 item2 = (n0_2) value;
                    ((FreeTalkCallback) item2.c).activity.talkViewModel.setPlaying(((ChatListItem) item2.b).getId(), false);
                    return;
                }
            case 2:
                {
                    TtsManagerHolder.manager.removeListener(this);
                    MachineTranslationActionTask task = (MachineTranslationActionTask) value;
                    // Nothing happens once the activity is destroyed. Otherwise the update is
                    // posted with runOnUiThread so views are touched on the main thread; mode 0 is
                    // the end update.
                    if (!task.activity.isDestroyed()) {
                        task.activity.runOnUiThread(new MachineSpeakerRunnable(this, 0));
                    }
                    return;
                }
            case 3:
                {
                    TtsManagerHolder.manager.removeListener(this);
                    n0_2 item3 = (n0_2) value;
                    ((VoiceTranslationCallback) item3.c).activity.viewModel.setPlaying(((ChatListItem) item3.b).getId(), false);
                    return;
                }
            default:
                {
                    // Here the playback tag itself is the item id passed to setPlaying.
                    FeatureLog.logDebug("FreeTalkViewModel", "onPlayEnd tag = " + str);
                    ((FreeTalkViewModel) value).setPlaying(str, false);
                    TtsManager ttsManager = TtsManagerHolder.manager;
                    // The removal holds the manager instance's lock. A null tag skips it.
                    synchronized (ttsManager) {
                        if (str != null) {
                            ttsManager.tagListeners.remove(str);
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Start events set the same flags to true and never unregister, so the listener stays in place
     * for the end event.
     */
    @Override
    public final void onPlayStart(String str) {
        switch (kind) {
            case 0:
                {
                    n0_2 item = (n0_2) value;
                    ((ConvTranslationCallbacks) item.c).activity.viewModel.setPlaying(((ChatListItem) item.b).getId(), true);
                    return;
                }
            case 1:
                {
                    n0_2 item2 = (n0_2) value;
                    ((FreeTalkCallback) item2.c).activity.talkViewModel.setPlaying(((ChatListItem) item2.b).getId(), true);
                    return;
                }
            case 2:
                {
                    MachineTranslationActionTask task = (MachineTranslationActionTask) value;
                    if (!task.activity.isDestroyed()) {
                        // Mode 1 is the start counterpart of the mode 0 runnable that is posted on
                        // end.
                        MachineSpeakerRunnable runnable = new MachineSpeakerRunnable(this, 1);
                        task.activity.runOnUiThread(runnable);
                    }
                    return;
                }
            case 3:
                {
                    n0_2 item3 = (n0_2) value;
                    ((VoiceTranslationCallback) item3.c).activity.viewModel.setPlaying(((ChatListItem) item3.b).getId(), true);
                    return;
                }
            default:
                FeatureLog.logDebug("FreeTalkViewModel", "onPlayStart tag = " + str);
                ((FreeTalkViewModel) value).setPlaying(str, true);
                return;
        }
    }
}
