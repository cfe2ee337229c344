/*
 * Job object whose mode picks an action on VoiceAssistantDialogFragment, the overseas variant of
 * the assistant flow. Mode 0 builds an EU-region recognition session configured from the "cn"
 * speaker-language entry, then starts the recorder. Mode 1 stops TTS, the recorder flag and the
 * session. Mode 2 dismisses the dialog if it is still added. Any other mode speaks the welcome
 * phrase and queues mode 0 on the fragment's executor. The fragment's recording flag guards
 * against a second session, and its stopRequested field is set true only after a successful start.
 */
package app.ui.dialog;

import com.iflytek.sparkchain.core.asr.RegionType;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.selviro.ai.data.LanguageListItem;
import com.velbevan.audio.R;

import java.util.concurrent.ExecutorService;

import app.audio.FeatureLog;
import app.core.TtsManagerHolder;
import app.core2.DebugLog;
import app.language.LanguageLists;

public final class OverseaAssistantRunnable implements Runnable {
    public final int mode;
    public final VoiceAssistantDialogFragment owner;

    public OverseaAssistantRunnable(VoiceAssistantDialogFragment voiceAssistantOverseaDialog, int i) {
        this.mode = i;
        this.owner = voiceAssistantOverseaDialog;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                VoiceAssistantDialogFragment voiceAssistantOverseaDialog = this.owner;
                // recording is set before building the session, so another mode 0 while it is true
                // skips straight to starting the recorder.
                if (!voiceAssistantOverseaDialog.recording) {
                    voiceAssistantOverseaDialog.recording = true;
                    // This session is created with a null key and the EU region, unlike the
                    // key-based session in AssistantRunnable.
                    RTASR rtasr = new RTASR(null, RegionType.EU_TYPE);
                    voiceAssistantOverseaDialog.rtAsr = rtasr;
                    rtasr.registerCallbacks(new RtasrListener(voiceAssistantOverseaDialog));
                    // Language, accent and domain all come from the "cn" entry of the
                    // speaker-language list.
                    LanguageListItem findByLang = LanguageLists.findByLang("cn", LanguageLists.getSpeakerLanguages());
                    // If no language entry is found the session is created but never started, and
                    // recording stays true.
                    if (findByLang != null) {
                        voiceAssistantOverseaDialog.rtAsr.lang(findByLang.getLanguage());
                        voiceAssistantOverseaDialog.rtAsr.OstAccent(findByLang.getAccent());
                        voiceAssistantOverseaDialog.rtAsr.OstDomain(findByLang.getDomain());
                        voiceAssistantOverseaDialog.rtAsr.vadMdn(2);
                        voiceAssistantOverseaDialog.rtAsr.OstDwa("wpgs");
                        FeatureLog.logInfo("VoiceAssistantOverseaDialogFragment", "lang = cn");
                        // These session settings have to be applied before start for this session
                        // to use them.
                        int start = voiceAssistantOverseaDialog.rtAsr.start("VoiceAssistantOverseaDialogFragment");
                        DebugLog.logInfo("mRTASR.start ret:", start, "VoiceAssistantOverseaDialogFragment");
                        // Despite its name, stopRequested becomes true only on a successful start
                        // (return 0), and the default mode reads it to avoid starting twice.
                        if (start == 0) {
                            voiceAssistantOverseaDialog.stopRequested = true;
                        } else {
                            // On failure, both flags and the session are cleared, so the next mode
                            // 0 builds a new session.
                            voiceAssistantOverseaDialog.stopRequested = false;
                            voiceAssistantOverseaDialog.recording = false;
                            voiceAssistantOverseaDialog.rtAsr = null;
                        }
                    }
                }
                // The recorder is started on every mode 0 run, including when the session was not
                // started.
                voiceAssistantOverseaDialog.speechState.startRecording();
                return;
            case 1:
                VoiceAssistantDialogFragment voiceAssistantOverseaDialog2 = this.owner;
                // recording is cleared first so a later mode 0 can open a new session. TTS and the
                // recorder's running flag are then stopped, even if no session exists.
                voiceAssistantOverseaDialog2.recording = false;
                TtsManagerHolder.manager.stop(null);
                voiceAssistantOverseaDialog2.speechState.running = false;
                RTASR rtasr3 = voiceAssistantOverseaDialog2.rtAsr;
                if (rtasr3 != null) {
                    try {
                        rtasr3.stop();
                    } catch (Exception e) {
                        FeatureLog.logError("VoiceAssistantOverseaDialogFragment", "stopASR ERROR " + e.getMessage());
                    }
                    // The session reference is dropped even when stop threw, and the error is only
                    // logged.
                    voiceAssistantOverseaDialog2.rtAsr = null;
                    return;
                }
                return;
            case 2:
                VoiceAssistantDialogFragment voiceAssistantOverseaDialog3 = this.owner;
                int i2 = VoiceAssistantDialogFragment.REQUEST_ID;
                // Dismiss is called only while the fragment is still added to its host.
                if (voiceAssistantOverseaDialog3.isAdded()) {
                    voiceAssistantOverseaDialog3.dismiss();
                    return;
                }
                return;
            default:
                VoiceAssistantDialogFragment voiceAssistantOverseaDialog4 = this.owner;
                int i3 = VoiceAssistantDialogFragment.REQUEST_ID;
                voiceAssistantOverseaDialog4.getClass();
                TtsManagerHolder.manager.speak("VoiceAssistantOverseaDialogFragment", voiceAssistantOverseaDialog4.getString(R.string.ivw_welcome_word), "cn");
                // A session that already started successfully is not started again; only the
                // welcome phrase is spoken.
                if (!voiceAssistantOverseaDialog4.stopRequested) {
                    OverseaAssistantRunnable overseaAssistantRunnable = new OverseaAssistantRunnable(voiceAssistantOverseaDialog4, 0);
                    ExecutorService executorService = voiceAssistantOverseaDialog4.executor;
                    executorService.execute(overseaAssistantRunnable);
                    return;
                }
                return;
        }
    }
}
