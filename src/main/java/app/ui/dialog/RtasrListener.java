/*
 * Receives real-time speech recognition callbacks for the voice assistant dialog and turns
 * recognized speech into actions. Every result with a positive status and non-empty normalized
 * text is posted to the UI thread as VoiceTask code 11. Status 2 is treated as a finished
 * sentence, which is parsed into a VoiceAssistantTask command or, when parsing fails, sent to the
 * chat completions API, whose reply ChatCompletionCallback handles. Errors and status 3 clear the
 * recording and stopRequested flags it shares with the fragment.
 */
package app.ui.dialog;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.iflytek.sparkchain.core.rtasr.RTASRCallbacks;
import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.VoiceAssistantTask;
import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;

import java.util.ArrayList;

import app.api.ChatGptApi;

import app.audio.FeatureLog;

import app.core.LifecycleHolder;
import app.core.VoiceTask;

import app.util.StringUtils;

public final class RtasrListener implements RTASRCallbacks {

    public final VoiceAssistantDialogFragment dialog;

    public RtasrListener(VoiceAssistantDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onBeginOfSpeech() {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onError(RTASR.RtAsrError error, Object usrTag) {
        FeatureLog.logDebug("VoiceAssistantOverseaDialogFragment", "errorcode:" + error.getCode());
        FeatureLog.logDebug("VoiceAssistantOverseaDialogFragment", "errortag:" + usrTag);
        // Both flags are cleared so the fragment no longer treats a session as running or
        // stopping.
        dialog.recording = false;
        dialog.stopRequested = false;
    }

    @Override
    public void onResult(RTASR.RtAsrResult result, Object usrTag) {
        FeatureLog.logDebug("VoiceAssistantOverseaDialogFragment", "-----------------------------------");
        FeatureLog.logDebug("VoiceAssistantOverseaDialogFragment", "data:" + result.getData());
        FeatureLog.logDebug("VoiceAssistantOverseaDialogFragment", "RawResult:" + result.getRawResult());
        FeatureLog.logDebug("VoiceAssistantOverseaDialogFragment", "data status:" + result.getStatus());
        FeatureLog.logDebug("VoiceAssistantOverseaDialogFragment", "src:" + result.getTransResult().getSrc());
        FeatureLog.logDebug("VoiceAssistantOverseaDialogFragment", "dst:" + result.getTransResult().getDst());
        FeatureLog.logDebug("VoiceAssistantOverseaDialogFragment", "transstatus:" + result.getTransResult().getStatus());
        FeatureLog.logDebug("VoiceAssistantOverseaDialogFragment", "sid:" + result.getSid());
        FeatureLog.logDebug("VoiceAssistantOverseaDialogFragment", "tag:" + usrTag);
        FeatureLog.logDebug("VoiceAssistantOverseaDialogFragment", "-----------------------------------");

        int status = result.getStatus();
        String data = result.getData();
        // isAdded guards requireActivity, which throws once the fragment is detached.
        if (status > 0 && dialog.isAdded()) {
            String text = StringUtils.normalize(data);
            if (!StringUtils.isEmpty(text)) {
                dialog.requireActivity().runOnUiThread(new VoiceTask(this, 11, text));
            }
        }

        // Only on status 2 is the text acted on as a command or question.
        if (status == 2) {
            VoiceAssistantTask parsed = LifecycleHolder.lifecycle.parse(data);
            // No command matched, so the text becomes a free-form chat question.
            if (parsed == null) {
                // 语音指令解析失败
                if (dialog.isAdded()) {
                    VoiceAssistantDialogFragment fragment = this.dialog;
                    // Only one chat request runs at a time: chatPending is set here and cleared by
                    // ChatCompletionCallback on response or failure.
                    if (fragment.chatPending) {
                        FeatureLog.logError("VoiceAssistantOverseaDialogFragment", "session not finished");
                    } else {
                        fragment.chatPending = true;
                        ArrayList<ChatGptMessages> list = new ArrayList<>();
                        ChatGptMessages user = new ChatGptMessages("system", "You are a assistant.");
                        ChatGptMessages gpt = new ChatGptMessages("user", data);
                        list.add(user);
                        list.add(gpt);
                        ChatCompletionsAzureRequestBody requestBody = new ChatCompletionsAzureRequestBody();
                        requestBody.setMessages(list);
                        ChatGptApi.getInstance().chatCompletions("2024-02-15-preview", requestBody).enqueue(new ChatCompletionCallback(fragment));
                    }
                }
            } else {
                parsed.setContent(data);
                // Task code 5 closes the dialog. Any other task is handed to the UI thread as
                // VoiceTask code 12 after a one-second delay.
                if (parsed.getTaskCode() == 5) {
                    dialog.dismiss();
                } else {
                    dialog.mainHandler.postDelayed(new VoiceTask(this, 12, parsed), 1000L);
                }
            }
            // Every finished sentence, matched or not, restarts the 60-second idle timer.
            this.dialog.resetIdleTimer();
        }

        // Status 3 ends the session, and the flags are cleared as on error.
        if (status == 3) {
            dialog.recording = false;
            dialog.stopRequested = false;
            FeatureLog.logInfo("VoiceAssistantOverseaDialogFragment", "isEnd");
        }
    }
}
