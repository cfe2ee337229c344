package com.tencent.bugly.proguard;

import android.util.Log;

import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.ui.AIChatCallActivity;

import java.util.List;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import api.IflyApi;
import app.callback.AudioPlayCallback;
import app.callback.ConvTranslationCallbacks;
import app.callback.FreeTalkCallback;
import app.callback.VoiceTranslationCallback;
import app.core.TtsManager;
import app.core.TtsManagerHolder;
import app.thread.AsyncTaskBase;
import app.thread.Worker2;
import app.viewmodel.RecordSummaryTextCallback;
import app.viewmodel.SummaryCallback;

/**
 * The app's own runnable (not part of the Bugly SDK, only in its package): one task, picked by
 * id a, run with an owner c and a value b.
 * <ul>
 * <li>1: c is an AIChatCallActivity, b the list just shown; scrolls the conversation to its last
 * item.</li>
 * <li>2, 3, 4: c is the ConvTranslationCallbacks, FreeTalkCallback or VoiceTranslationCallback, b
 * the clicked ChatListItem; speaks the item's translation, with an AudioPlayCallback (kinds 0, 1
 * and 3) that marks the item playing and removes itself at the end.</li>
 * <li>5: c is the AsyncTaskBase that failed, b the Throwable; the task leaves the running tasks
 * and the failure is logged.</li>
 * <li>6, 7: c is the SummaryCallback or RecordSummaryTextCallback that started the summary task,
 * b the task id; one poll of the task result.</li>
 * <li>9: c is a suspended coroutine's Continuation, b the Exception; resumes it (through its
 * interceptor) with the exception thrown (AudioUtil.suspendAndRun).</li>
 * </ul>
 */
public final class n0_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public n0_2(Object owner, Object value, int id) {
        this.a = id;
        this.c = owner;
        this.b = value;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 1: {
                AIChatCallActivity activity = (AIChatCallActivity) this.c;
                List list = (List) this.b;
                // The runnable can run after the activity is gone or with an empty list, and an
                // empty list would give position -1.
                if (!activity.isDestroyed() && list != null && !list.isEmpty()) {
                    activity.presenter.rvConv.smoothScrollToPosition(list.size() - 1);
                }
                return;
            }
            // Kinds 2, 3 and 4 differ only in the listener kind: 0, 1 and 3.
            case 2:
                speak(0);
                return;
            case 3:
                speak(1);
                return;
            case 4:
                speak(3);
                return;
            case 5: {
                AsyncTaskBase task = (AsyncTaskBase) this.c;
                // The cast of b below requires a Throwable; any other value fails after the task
                // has already left runningTasks.
                Worker2.runningTasks.remove(task);
                Log.e("AsyncTaskBase", "task failed: " + task, (Throwable) this.b);
                return;
            }
            case 6: {
                SummaryCallback owner = (SummaryCallback) this.c;
                // Each poll enqueues a new kind-1 SummaryCallback that shares the owner's
                // viewModel and callback; b must be the task id String.
                IflyApi.getInstance().getTaskResult((String) this.b)
                        .enqueue(new SummaryCallback(owner.viewModel, owner.callback, 1));
                return;
            }
            case 9: {
                // Resuming through the interceptor lets the continuation's dispatcher pick the
                // thread, rather than the thread running this task.
                Continuation<Object> continuation = IntrinsicsKt.intercepted((Continuation<Object>) this.c);
                continuation.resumeWith(ResultKt.createFailure((Throwable) this.b));
                return;
            }
            // Id 7 and every unlisted id land here, so c must be a RecordSummaryTextCallback or
            // the cast fails.
            default: {
                RecordSummaryTextCallback owner = (RecordSummaryTextCallback) this.c;
                IflyApi.getInstance().getTaskResult((String) this.b)
                        .enqueue(new RecordSummaryTextCallback(owner.viewModel, owner.callback, 1));
                return;
            }
        }
    }

    /** Speaks the item's translation; the listener of the given kind follows the playback. */
    private void speak(int listenerKind) {
        ChatListItem item = (ChatListItem) this.b;
        TtsManager ttsManager = TtsManagerHolder.manager;
        // The listener is added before speaking so it can follow this playback. It gets this
        // runnable, whose b is the item.
        ttsManager.addListener(new AudioPlayCallback(listenerKind, this));
        // Uses speakIfIdle, so the listener is added even when nothing is spoken.
        ttsManager.speakIfIdle(item.getId(), item.getTrans(), item.getTransLang());
    }
}
