/*
 * Small job object whose mode picks one of four actions on a VoiceAssistantDialog. Mode 0 opens a
 * recognition session, unless one is marked running, and starts the recorder. Mode 1 stops the
 * LLM, TTS and recognition. Mode 2 dismisses the dialog and serves as its inactivity timeout. Any
 * other mode speaks the welcome phrase, then queues mode 0 on the dialog's single-thread executor
 * if no session has started. Because the dialog submits modes 0 and 1 to that same executor,
 * starts and stops run in submission order.
 */
package app.ui.dialog;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.selviro.ai.constant.Key;
import com.velbevan.audio.R;

import java.util.concurrent.ExecutorService;

import app.audio.FeatureLog;
import app.core.AppConfig;
import app.core.TtsManagerHolder;
import app.core2.DebugLog;

public final class AssistantRunnable implements Runnable {
    public final int mode;
    public final VoiceAssistantDialog owner;

    public AssistantRunnable(VoiceAssistantDialog voiceAssistantDialog, int i) {
        this.mode = i;
        this.owner = voiceAssistantDialog;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                VoiceAssistantDialog voiceAssistantDialog = this.owner;
                // asrRunning is set before the session is built, so a repeated mode 0 does not
                // create a second RTASR.
                if (!voiceAssistantDialog.asrRunning) {
                    voiceAssistantDialog.asrRunning = true;
                    int i = Key.index;
                    // The session key is derived from the configured iFlytek key through
                    // Key.getIflyRtasrKey.
                    RTASR rtasr = new RTASR(Key.getIflyRtasrKey(AppConfig.INSTANCE.iflyKey));
                    voiceAssistantDialog.asr = rtasr;
                    rtasr.registerCallbacks(new AssistantRtasrCallbacks(voiceAssistantDialog));
                    voiceAssistantDialog.asr.lang(voiceAssistantDialog.language);
                    FeatureLog.logInfo("VoiceAssistantDialogFragment", "lang = " + voiceAssistantDialog.language);
                    int start = voiceAssistantDialog.asr.start("VoiceAssistantDialogFragment");
                    DebugLog.logInfo("mRTASR.start ret:", start, "VoiceAssistantDialogFragment");
                    // A return of 0 means the session started. Any other value clears both flags
                    // so a later mode 0 can retry from scratch.
                    if (start == 0) {
                        voiceAssistantDialog.asrStarted = true;
                    } else {
                        voiceAssistantDialog.asrStarted = false;
                        voiceAssistantDialog.asrRunning = false;
                    }
                }
                // The recorder is started on every mode 0 run, including when a session was
                // already running or failed to start.
                voiceAssistantDialog.speechController.startRecording();
                return;
            case 1:
                VoiceAssistantDialog voiceAssistantDialog2 = this.owner;
                int i2 = VoiceAssistantDialog.PLACEHOLDER;
                // With no llm, only an error is logged, but TTS and recognition below are still
                // stopped.
                if (voiceAssistantDialog2.llm == null) {
                    FeatureLog.logError("VoiceAssistantDialogFragment", "startChat failed, please setLLMConfig before!");
                } else {
                    FeatureLog.logError("VoiceAssistantDialogFragment", "stopChat");
                    voiceAssistantDialog2.llm.stop();
                    voiceAssistantDialog2.chatInProgress = false;
                }
                TtsManagerHolder.manager.stop(null);
                voiceAssistantDialog2.stopAsr();
                return;
            case 2:
                VoiceAssistantDialog voiceAssistantDialog3 = this.owner;
                int i3 = VoiceAssistantDialog.PLACEHOLDER;
                // The timeout can fire from the worker handler after the fragment is gone, so
                // dismiss is called only while it is still added.
                if (voiceAssistantDialog3.isAdded()) {
                    voiceAssistantDialog3.dismiss();
                    return;
                }
                return;
            default:
                VoiceAssistantDialog voiceAssistantDialog4 = this.owner;
                int i4 = VoiceAssistantDialog.PLACEHOLDER;
                voiceAssistantDialog4.getClass();
                TtsManagerHolder.manager.speak("VoiceAssistantDialogFragment", voiceAssistantDialog4.getString(R.string.ivw_welcome_word), "cn");
                // asrStarted is true only after a successful start, so a session is opened here
                // only when none is known to be live.
                if (!voiceAssistantDialog4.asrStarted) {
                    AssistantRunnable assistantRunnable = new AssistantRunnable(voiceAssistantDialog4, 0);
                    ExecutorService executorService = voiceAssistantDialog4.executor;
                    // The start is queued on the dialog's single-thread executor rather than run
                    // inline, keeping it ordered with other start and stop jobs.
                    executorService.execute(assistantRunnable);
                    return;
                }
                return;
        }
    }
}
