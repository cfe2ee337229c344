package helper;

import android.media.AudioRecord;

import android.widget.TextView;

import androidx.room.Room;

import app.audio.AudioRecordCallback;
import app.audio.AudioRecorder;
import app.audio.FeatureLog;
import app.callback.ActionCallback;
import app.callback.AuthCheckCallback;
import app.callback.FinishCallback;
import app.callback.SettingsLicenseCallback;
import app.callback.SettingsRunnable;
import app.core.AppConfig;
import app.core.BluetoothManager;
import app.core.TranscriptRepository;
import app.language.CallState;
import app.speech.AiChatCallModelImpl;
import app.speech.AiChatGptRtasrCallback;
import app.speech.AiChatModelImpl;
import app.speech.AiChatRtasrCallback;
import app.speech.ChatHistoryListener;
import app.speech.RaasrCallbacksImpl;
import app.speech.RaasrModelImpl2;
import app.ui.dialog.LoadingDialog;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.StateInfo;
import com.selviro.ai.database.FeatureAiDatabase;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIImageUnderstandingActivity;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.lib.util.ContextUtil;
import com.velbevan.audio.R;

/**
 * Runnables chosen by id (merged lambdas), posted or run later by their owners.
 * 14: the LE scan timeout of the AI feature's BluetoothManager: stops the scan.
 * 15: FeatureAi.init, on the repository's executor: opens the AI database the repository reads.
 * 16, 17: the rest of an AI call's startup, 500 ms after the record service was bound
 *     (AiChatModelImpl, AiChatCallModelImpl): starts live recognition and the recorder.
 * 20: the first fetch of a RAASR order, once the server's estimated processing time has passed.
 * (21, AsrModelImpl's last task on its scheduler in AudioViewModel.onCleared, has no case: only
 * mode 2 has a scheduler, and no code builds that mode.)
 * 22, 23: AIDrawActivity / AIImageUnderstandingActivity, after a new list: scrolls to its end.
 * 24: a trial activation succeeded: hides loading and shows the success tip, which closes the
 *     pay screen.
 * 25, 26: a license was activated from the settings screen (on a new thread): re-initialises the
 *     SDK with it, then shows the result.
 * 28: shows a LoadingDialog's current message in its text view (run on the UI thread).
 * 29: AudioRecorder's capture loop, run on its executor: records from the microphone while the
 * recorder is running and hands every buffer and its level to the recorder's listener.
 */
public final class DelayedTask implements Runnable {
    public final int id;
    public final Object target;

    /**
     * target's type must match the branch of the id, or run throws ClassCastException.
     */
    public DelayedTask(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void run() {
        switch (id) {
            case 14: {
                // Like app.bluetooth.BluetoothManager.stopLeScan: nothing to stop with the adapter
                // off or no LE scanner.
                BluetoothManager manager = (BluetoothManager) target;
                if (manager.adapter != null && manager.adapter.isEnabled() && manager.leScanner != null) {
                    manager.leScanner.stopScan(manager.scanCallback);
                }
                return;
            }
            case 15:
                ((TranscriptRepository) target).database = Room.databaseBuilder(ContextUtil.getAppContext(),
                        FeatureAiDatabase.class, "feature_ai_database").build();
                return;
            case 16:
                startChatCall((AiChatModelImpl) target);
                return;
            case 17:
                startChatCall((AiChatCallModelImpl) target);
                return;
            case 20: {
                // orderId is read when the delay ends, not when the task was posted.
                RaasrModelImpl2 model = ((RaasrCallbacksImpl) target).owner;
                RaasrModelImpl2.fetchResult(model, model.orderId);
                return;
            }
            case 22: {
                AIDrawActivity activity = (AIDrawActivity) target;
                // No scroll while presenter is null.
                if (activity.presenter != null) {
                    activity.presenter.rvConv.scrollToPosition(activity.adapter.getItemCount() - 1);
                }
                return;
            }
            case 23: {
                AIImageUnderstandingActivity activity = (AIImageUnderstandingActivity) target;
                if (activity.presenter != null) {
                    activity.presenter.rvConv.scrollToPosition(activity.adapter.getItemCount() - 1);
                }
                return;
            }
            case 24: {
                AuthPayActivity activity = ((AuthCheckCallback) target).activity;
                activity.hideLoadingDialog();
                // ActionCallback 12 finishes the FinishCallback's activity on confirm.
                activity.showTipDialog(activity.getString(R.string.auth_success),
                        new ActionCallback(12, new FinishCallback(activity)));
                return;
            }
            case 25:
                // The activity is reached through the ActionCallback's target, a d_2 whose c holds
                // it.
                licenseActivated((SettingsActivity) ((com.google.gson.internal.d_2) ((ActionCallback) target).target).c);
                return;
            case 26:
                licenseActivated(((SettingsLicenseCallback) target).activity);
                return;
            case 28: {
                LoadingDialog dialog = (LoadingDialog) target;
                // Nothing is shown while binding is null; message is read at run time, so the
                // latest value is shown.
                if (dialog.binding != null) {
                    ((TextView) dialog.binding.fourth).setText(dialog.message);
                }
                return;
            }
            case 29:
                captureAudio((AudioRecorder) target);
                return;
            // An id without a case fails loudly instead of doing nothing.
            default:
                throw new IllegalStateException("DelayedTask: no task for id " + id);
        }
    }

    /** Runs off the UI thread: the SDK init may block. */
    private static void licenseActivated(SettingsActivity activity) {
        // The refresh runs on this thread, so the result is posted only after the re-init has
        // returned.
        new SettingsRunnable(activity, SettingsRunnable.KIND_LICENSE_REFRESH).run();
        activity.runOnUiThread(() -> SettingsActivity.showUnbindResult(activity));
    }

    /**
     * Starts recognition into the model's LLM chat, then the bound service's recorder, whose audio
     * the service listener writes to recognition while ifRecog is set.
     */
    private static void startChatCall(AiChatModelImpl model) {
        // With no bound service there is no recorder to start; isAiCall is cleared so the call is
        // not seen as active.
        if (!model.serviceBound || model.recordService == null) {
            FeatureLog.logError("AIChatCallModelImpl", "startAICall: record service not bound");
            model.isAiCall = false;
            return;
        }
        RTASR rtasr = new RTASR(Key.getIflyRtasrKey(AppConfig.settings.config));
        // Kept on the model before start, so it is reachable even when start fails.
        model.rtasr = rtasr;
        rtasr.registerCallbacks(new AiChatRtasrCallback(model));
        rtasr.lang(model.language);
        int ret = rtasr.start("AIChatCallModelImpl");
        FeatureLog.logInfo("AIChatCallModelImpl", "mRTASR.start ret:" + ret);
        // A non-zero start result ends the call before any recording begins.
        if (ret != 0) {
            model.isAiCall = false;
            return;
        }
        // Set before the recorder starts, so the first buffers already reach recognition.
        model.ifRecog = true;
        model.recordService.muteState.startRecording();
        // Listeners learn of RUNNING only after recognition and recording have both started.
        notifyState(model.recoListener, CallState.RUNNING);
    }

    /** As above, for the call model that asks the chat-completions endpoint. */
    private static void startChatCall(AiChatCallModelImpl model) {
        // Same steps and order as the overload above, on this model's fields.
        if (!model.serviceBound || model.audioRecorder == null) {
            FeatureLog.logError("AIChatCallModelImpl", "startAICall: record service not bound");
            model.aiCallActive = false;
            return;
        }
        RTASR rtasr = new RTASR(Key.getIflyRtasrKey(AppConfig.settings.config));
        model.rtasrClient = rtasr;
        rtasr.registerCallbacks(new AiChatGptRtasrCallback(model));
        rtasr.lang(model.language);
        int ret = rtasr.start("AIChatCallModelImpl");
        FeatureLog.logInfo("AIChatCallModelImpl", "mRTASR.start ret:" + ret);
        if (ret != 0) {
            model.aiCallActive = false;
            return;
        }
        model.recognizing = true;
        model.audioRecorder.muteState.startRecording();
        notifyState(model.sessionListener, CallState.RUNNING);
    }

    /**
     * A missing listener is skipped.
     */
    private static void notifyState(ChatHistoryListener listener, CallState state) {
        if (listener != null) {
            listener.onResult(new StateInfo(state));
        }
    }

    private static void captureAudio(AudioRecorder recorder) {
        // getMinBufferSize answers a negative error code when the format is not supported.
        int bufferSize = recorder.bufferSize > 0 ? recorder.bufferSize : 1280;
        AudioRecord audioRecord;
        // Bad parameters make the constructor throw; running is cleared so the owner sees the
        // recorder stopped.
        try {
            audioRecord = new AudioRecord(1, recorder.sampleRate, recorder.channelConfig, recorder.audioFormat, bufferSize);
        } catch (RuntimeException e) {
            recorder.running = false;
            return;
        }
        // Published so the owner can reach the live record; the finally block clears it again.
        recorder.recorder = audioRecord;
        AudioRecordCallback listener = recorder.listener;
        try {
            // An uninitialised record returns at once; the finally block still releases it and
            // calls onStop.
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                return;
            }
            audioRecord.startRecording();
            if (listener != null) {
                listener.onRecordStart();
            }
            byte[] buffer = new byte[bufferSize];
            // running is read on each pass, so clearing it elsewhere ends the loop once the
            // current read returns.
            while (recorder.running) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                // A zero or negative read (an error code) is skipped and the loop tries again.
                if (read <= 0) {
                    continue;
                }
                if (listener != null) {
                    // The same buffer is reused on the next read, and only its first read bytes
                    // hold valid data.
                    listener.onAudioData(read, buffer);
                    listener.onAmplitude(level(buffer, read));
                }
            }
        } finally {
            // Cleared first, so the state reads stopped even when a listener threw.
            recorder.running = false;
            try {
                audioRecord.stop();
            } catch (IllegalStateException ignored) {
                // never started
            }
            // Released on every exit path, then the reference is dropped so nothing uses a
            // released record.
            audioRecord.release();
            recorder.recorder = null;
            if (listener != null) {
                listener.onStop();
            }
        }
    }

    /** The level of 16-bit little-endian PCM in dB: 10 * log10 of the mean square sample. */
    private static double level(byte[] data, int size) {
        // long, because a single square can reach 32768² ≈ 1.07e9 and many of them would overflow
        // an int.
        long sum = 0L;
        int samples = size / 2;
        // An odd trailing byte is ignored; samples counts only full byte pairs.
        for (int i = 0; i + 1 < size; i += 2) {
            // The low byte is masked to 0..255 and the high byte keeps its sign, e.g. bytes 0x00,
            // 0x80 give -32768.
            int sample = (short) ((data[i] & 0xFF) | (data[i + 1] << 8));
            sum += (long) sample * sample;
        }
        // Silence or fewer than two bytes gives 0 instead of log10(0), which is negative infinity.
        if (samples == 0 || sum == 0L) {
            return 0.0;
        }
        // Example: every sample ±1000 gives a mean square of 1e6, so 60 dB; full scale is about
        // 90.3 dB.
        return 10.0 * Math.log10((double) sum / samples);
    }
}
