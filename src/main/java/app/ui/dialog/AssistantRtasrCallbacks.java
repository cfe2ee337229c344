/*
 * Handles real-time speech recognition callbacks for VoiceAssistantDialog and turns them into
 * dialog actions. Every result with a status above 0 has its cleaned text pushed onto the UI
 * thread for display. A status-2 result, handled only while asrRunning is set, is first matched
 * against a known task. Unmatched text goes to the LLM as a question, and a matched task either
 * closes the dialog or runs a second later. Errors and a status-3 end clear the dialog's
 * asrRunning and asrStarted flags, which AssistantRunnable checks before opening a new session.
 */
package app.ui.dialog;

import android.text.TextUtils;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.iflytek.sparkchain.core.rtasr.RTASRCallbacks;
import com.selviro.ai.data.VoiceAssistantTask;

import app.audio.FeatureLog;
import app.core.AppConfig;
import app.core.LifecycleHolder;
import app.core.VoiceTask;
import app.language.DeviceType;
import app.util.StringUtils;

public final class AssistantRtasrCallbacks implements RTASRCallbacks {
    public final VoiceAssistantDialog owner;

    public AssistantRtasrCallbacks(VoiceAssistantDialog voiceAssistantDialog) {
        this.owner = voiceAssistantDialog;
    }

    @Override
    public final void onBeginOfSpeech() {
    }

    @Override
    public final void onEndOfSpeech() {
    }

    @Override
    public final void onError(RTASR.RtAsrError rtAsrError, Object obj) {
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "errorcode:" + rtAsrError.getCode());
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "errortag:" + obj);
        VoiceAssistantDialog voiceAssistantDialog = this.owner;
        // Clearing both flags lets the next start request in AssistantRunnable create a fresh
        // session instead of assuming one is still open.
        voiceAssistantDialog.asrRunning = false;
        voiceAssistantDialog.asrStarted = false;
    }

    @Override
    public final void onResult(RTASR.RtAsrResult rtAsrResult, Object obj) {
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "-----------------------------------");
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "data:" + rtAsrResult.getData());
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "RawResult:" + rtAsrResult.getRawResult());
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "data status:" + rtAsrResult.getStatus());
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "src:" + rtAsrResult.getTransResult().getSrc());
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "dst:" + rtAsrResult.getTransResult().getDst());
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "transstatus:" + rtAsrResult.getTransResult().getStatus());
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "sid:" + rtAsrResult.getSid());
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "tag:" + obj);
        FeatureLog.logDebug("VoiceAssistantDialogFragment", "-----------------------------------");
        int status = rtAsrResult.getStatus();
        String data = rtAsrResult.getData();
        // isAdded is checked because requireActivity throws once the fragment is detached; results
        // that arrive after close are then only logged.
        if (status > 0 && this.owner.isAdded()) {
            String clean = StringUtils.clean(data);
            if (!StringUtils.isEmpty(clean)) {
                // Only non-empty cleaned text is shown, and it is posted to the activity's UI
                // thread rather than touched from this callback.
                this.owner.requireActivity().runOnUiThread(new VoiceTask(this, 9, clean));
            }
        }
        // Status 2 triggers the task or chat handling, but only while asrRunning is true, so a
        // result that arrives after stopAsr has cleared the flag does nothing.
        if (status == 2) {
            VoiceAssistantDialog voiceAssistantDialog = this.owner;
            if (voiceAssistantDialog.asrRunning) {
                VoiceAssistantTask parseTask = LifecycleHolder.lifecycle.parseTask(data);
                // A null parse result means the text matched no task, so it is treated as a free
                // question for the LLM.
                if (parseTask == null) {
                    if (this.owner.isAdded()) {
                        VoiceAssistantDialog voiceAssistantDialog2 = this.owner;
                        // llm is created in the dialog's onResume; without it, the question is
                        // dropped with an error log.
                        if (voiceAssistantDialog2.llm == null) {
                            FeatureLog.logError("VoiceAssistantDialogFragment", "startChat failed,please setLLMConfig before!");
                        } else if (!voiceAssistantDialog2.chatInProgress) {
                            if (data != null && !TextUtils.isEmpty(data)) {
                                AppConfig.INSTANCE.userProfile.getAddressStr();
                                String deviceType = DeviceType.DEVICE_TYPE;
                                // The prompt is a fixed Chinese instruction (under 100 characters,
                                // answer in the question's language, do not mention this line)
                                // followed by the recognized text.
                                String prompt = "以下是回答的要求和额外信息:1.100字以内;2.回答文字要用提问文字的语言;(回答中不要提及本句)".concat(data);
                                FeatureLog.logDebug("VoiceAssistantDialogFragment", "用户输入：" + prompt);
                                // requestId is incremented before the call and passed as the
                                // request tag. For example, the first question after construction
                                // is sent with tag 1, the next with tag 2.
                                int i = voiceAssistantDialog2.requestId + 1;
                                voiceAssistantDialog2.requestId = i;
                                int arun = voiceAssistantDialog2.llm.arun(prompt, Integer.valueOf(i));
                                // A non-zero return means the request was not accepted, so
                                // chatInProgress stays false and a later sentence can try again.
                                if (arun != 0) {
                                    FeatureLog.logError("VoiceAssistantDialogFragment", "SparkChain failed:\n" + arun);
                                    voiceAssistantDialog2.chatInProgress = false;
                                } else {
                                    // The answer buffer is emptied only once a request is
                                    // accepted, so streamed output for this request starts from an
                                    // empty buffer.
                                    StringBuilder sb = voiceAssistantDialog2.answerBuffer;
                                    sb.setLength(0);
                                    voiceAssistantDialog2.chatInProgress = true;
                                }
                            }
                        } else {
                            FeatureLog.logError("VoiceAssistantDialogFragment", "session not finished");
                        }
                    }
                } else {
                    parseTask.setContent(data);
                    // Task code 5 closes the dialog at once. Any other task is handed to VoiceTask
                    // mode 10 on the main handler after a 1000 ms delay.
                    if (parseTask.getTaskCode() == 5) {
                        this.owner.dismiss();
                    } else {
                        this.owner.mainHandler.postDelayed(new VoiceTask(this, 10, parseTask), 1000L);
                    }
                }
                // Each handled final sentence restarts the dialog's 60-second inactivity timeout,
                // whether it went to a task or to the LLM.
                this.owner.resetTimeout();
            }
        }
        // Status 3 marks the end of the session; only the flags are cleared here, and the RTASR
        // object itself is left in place.
        if (status == 3) {
            VoiceAssistantDialog voiceAssistantDialog3 = this.owner;
            voiceAssistantDialog3.asrRunning = false;
            voiceAssistantDialog3.asrStarted = false;
            FeatureLog.logInfo("VoiceAssistantDialogFragment", "isEnd");
        }
    }
}
