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

/**
 * Overseas variant of AssistantRunnable: uses an EU-region RTASR session with the language
 * settings looked up for "cn".
 */
public final class OverseaAssistantRunnable implements Runnable {
    public final int mode;
    public final VoiceAssistantOverseaDialog owner;

    public OverseaAssistantRunnable(VoiceAssistantOverseaDialog voiceAssistantOverseaDialog, int i) {
        this.mode = i;
        this.owner = voiceAssistantOverseaDialog;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                VoiceAssistantOverseaDialog voiceAssistantOverseaDialog = this.owner;
                if (!voiceAssistantOverseaDialog.asrRunning) {
                    voiceAssistantOverseaDialog.asrRunning = true;
                    // No key is passed here; the region type selects the service.
                    RTASR rtasr = new RTASR(null, RegionType.EU_TYPE);
                    voiceAssistantOverseaDialog.asr = rtasr;
                    rtasr.registerCallbacks(new OverseaRtasrCallbacks(voiceAssistantOverseaDialog));
                    LanguageListItem findByLang = LanguageLists.findByLang("cn", LanguageLists.getSpeakerLanguages());
                    // If no language entry is found the session is created but never started, and
                    // asrRunning stays true.
                    if (findByLang != null) {
                        voiceAssistantOverseaDialog.asr.lang(findByLang.getLanguage());
                        voiceAssistantOverseaDialog.asr.OstAccent(findByLang.getAccent());
                        voiceAssistantOverseaDialog.asr.OstDomain(findByLang.getDomain());
                        // vadMdn and OstDwa "wpgs" are passed directly to the SDK with these fixed
                        // values.
                        voiceAssistantOverseaDialog.asr.vadMdn(2);
                        voiceAssistantOverseaDialog.asr.OstDwa("wpgs");
                        FeatureLog.logInfo("VoiceAssistantOverseaDialogFragment", "lang = cn");
                        int start = voiceAssistantOverseaDialog.asr.start("VoiceAssistantOverseaDialogFragment");
                        DebugLog.logInfo("mRTASR.start ret:", start, "VoiceAssistantOverseaDialogFragment");
                        if (start == 0) {
                            voiceAssistantOverseaDialog.asrStarted = true;
                        } else {
                            voiceAssistantOverseaDialog.asrStarted = false;
                        }
                    }
                }
                voiceAssistantOverseaDialog.speechController.startRecording();
                return;
            case 1:
                VoiceAssistantOverseaDialog voiceAssistantOverseaDialog2 = this.owner;
                // Unlike the domestic version, this stops only speech and recognition; the chat
                // model is left alone.
                voiceAssistantOverseaDialog2.listening = false;
                TtsManagerHolder.manager.stop(null);
                voiceAssistantOverseaDialog2.speechController.running = false;
                RTASR rtasr3 = voiceAssistantOverseaDialog2.asr;
                if (rtasr3 != null) {
                    try {
                        rtasr3.stop();
                    } catch (Exception e) {
                        FeatureLog.logError("VoiceAssistantOverseaDialogFragment", "stopASR ERROR " + e.getMessage());
                    }
                    // Cleared even after a failed stop so the next start builds a fresh session.
                    voiceAssistantOverseaDialog2.asr = null;
                    return;
                }
                return;
            case 2:
                VoiceAssistantOverseaDialog voiceAssistantOverseaDialog3 = this.owner;
                int i2 = VoiceAssistantOverseaDialog.PLACEHOLDER;
                // Timeout path: dismiss only if still attached.
                if (voiceAssistantOverseaDialog3.isAdded()) {
                    voiceAssistantOverseaDialog3.dismiss();
                    return;
                }
                return;
            default:
                VoiceAssistantOverseaDialog voiceAssistantOverseaDialog4 = this.owner;
                int i3 = VoiceAssistantOverseaDialog.PLACEHOLDER;
                voiceAssistantOverseaDialog4.getClass();
                TtsManagerHolder.manager.speak("VoiceAssistantOverseaDialogFragment", voiceAssistantOverseaDialog4.getString(R.string.ivw_welcome_word), "cn");
                // Recognition restarts on the executor only if the last start did not succeed.
                if (!voiceAssistantOverseaDialog4.asrStarted) {
                    OverseaAssistantRunnable overseaAssistantRunnable = new OverseaAssistantRunnable(voiceAssistantOverseaDialog4, 0);
                    ExecutorService executorService = voiceAssistantOverseaDialog4.executor;
                    executorService.execute(overseaAssistantRunnable);
                    return;
                }
                return;
        }
    }
}
