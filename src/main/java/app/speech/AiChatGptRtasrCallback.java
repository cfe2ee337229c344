/*
 * Turns recognized speech into chat completion requests for AiChatCallModelImpl. A status 2 result
 * with text, arriving while the call is active and the recorder is not muted, cancels any earlier
 * request. It then builds a message list from a system prompt, up to three recent history entries
 * and the new sentence, and enqueues it with an AiChatCallback. The model's flags (aiCallActive,
 * recognizing, llmBusy) and its llmCall are shared with the model and must stay consistent. Errors
 * and status 3 results end the session by clearing aiCallActive and recognizing.
 */
package app.speech;

import app.api.ChatGptApi;
import app.audio.FeatureLog;
import app.core.TtsManagerHolder;
import app.util.StringUtils;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.iflytek.sparkchain.core.rtasr.RTASRCallbacks;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;
import com.selviro.ai.service.AudioRecordService;

import java.util.ArrayList;

/**
 * AI问答语音识别回调
 */
public final class AiChatGptRtasrCallback implements RTASRCallbacks {

    /**
     * Model whose session flags, history list, recorder and pending call are read and updated by
     * these callbacks.
     */
    public final AiChatCallModelImpl gptModel;

    public AiChatGptRtasrCallback(AiChatCallModelImpl model) {
        gptModel = model;
    }

    @Override
    public void onError(RTASR.RtAsrError error, Object usrTag) {
        FeatureLog.logDebug("AIChatCallModelImpl",
                "errorcode:" + error.getCode());
        FeatureLog.logDebug(
                "AIChatCallModelImpl",
                "errortag:" + usrTag);
        // Any recognizer error ends the session by clearing both flags, so any later results fail
        // the aiCallActive check in onResult and are only logged.
        gptModel.aiCallActive = false;
        gptModel.recognizing = false;
    }

    @Override
    public void onBeginOfSpeech() {

    }

    @Override
    public void onEndOfSpeech() {

    }

    @Override
    public void onResult(RTASR.RtAsrResult result, Object usrTag) {
        FeatureLog.logDebug("AIChatCallModelImpl",
                "-----------------------------------");
        FeatureLog.logDebug("AIChatCallModelImpl",
                "data:" + result.getData());
        FeatureLog.logDebug("AIChatCallModelImpl",
                "RawResult:" + result.getRawResult());
        FeatureLog.logDebug("AIChatCallModelImpl",
                "data status:" + result.getStatus());
        FeatureLog.logDebug(
                "AIChatCallModelImpl",
                "src:" + result.getTransResult().getSrc());
        FeatureLog.logDebug("AIChatCallModelImpl",
                "dst:" + result.getTransResult().getDst());
        FeatureLog.logDebug("AIChatCallModelImpl",
                "transstatus:" + result.getTransResult().getStatus());
        FeatureLog.logDebug(
                "AIChatCallModelImpl",
                "sid:" + result.getSid());
        FeatureLog.logDebug("AIChatCallModelImpl",
                "tag:" + usrTag);
        FeatureLog.logDebug("AIChatCallModelImpl",
                "-----------------------------------");

        // Only a status 2 result with non-empty text during an active call leads to a request;
        // every other result is only logged, apart from the status 3 handling at the end.
        int resultStatus = result.getStatus();
        String resultData = result.getData();
        // 更新界面
        if (resultStatus == 2 && gptModel.aiCallActive && !StringUtils.isEmpty(resultData)) {
            AudioRecordService service;
            boolean recordMuting;
            // The mute flag is consulted only when the service is bound and the recorder exists;
            // otherwise the result is treated as unmuted and processed.
            if (gptModel.serviceBound && (service = gptModel.audioRecorder) != null) {
                recordMuting = service.muted;
            } else {
                recordMuting = false;
            }
            if (!recordMuting) {
                // The speech output manager is passed null and the previous call is cancelled
                // first, so a new sentence replaces any answer still in progress.
                TtsManagerHolder.manager.submitTask(null);
                // 关闭上次询问
                gptModel.cancelLlmCall();
                String newInput = StringUtils.normalize(resultData);
                // While a request is marked busy the sentence is logged and not sent, but it is
                // still added to the chat list below.
                if (gptModel.llmBusy) {
                    FeatureLog.logError("AIChatCallModelImpl", "session not finished");
                } else {
                    // Set before enqueueing so any further sentence is skipped until the flag is
                    // cleared again.
                    gptModel.llmBusy = true;
                    ArrayList<ChatGptMessages> messages = new ArrayList<>();
                    ChatGptMessages systemMessage = new ChatGptMessages("system", "You are a assistant.");
                    ChatGptMessages userMessage = new ChatGptMessages("user", newInput);
                    messages.add(systemMessage);
                    // 附带最近3条历史记录作为上下文
                    ArrayList history = gptModel.chatHistory;
                    int size = history.size();
                    // Takes at most the last three history entries, oldest first: with size 5 the
                    // indices are 2, 3 and 4; with size 2 they are 0 and 1; with an empty history
                    // none.
                    for (int index = Math.max(0, size - 3); index < size; index++) {
                        AIChatListItem item = (AIChatListItem) history.get(index);
                        // Role 0 entries are sent as user turns, and any other role as assistant
                        // turns.
                        if (item.getRole() == 0) {
                            messages.add(new ChatGptMessages("user", item.getMsg()));
                        } else {
                            messages.add(new ChatGptMessages("assistant", item.getMsg()));
                        }
                    }
                    // The new sentence goes last, after the system prompt and the history context.
                    messages.add(userMessage);
                    ChatCompletionsAzureRequestBody body = new ChatCompletionsAzureRequestBody();
                    // The returned call is stored in llmCall so that cancelLlmCall can abort it
                    // when the next sentence arrives.
                    body.setMessages(messages);
                    (gptModel.llmCall = ChatGptApi.getInstance().chatCompletions("2024-02-15-preview", body))
                            .enqueue(new AiChatCallback(gptModel));
                }
                // 问题句
                AiChatCallModelImpl.addChatItem(gptModel, 0, newInput);
            }
        }

        // Checked independently of the branch above: status 3 ends the session whatever happened
        // to the data.
        if (resultStatus == 3) {
            gptModel.aiCallActive = false;
            gptModel.recognizing = false;
            FeatureLog.logInfo("AIChatCallModelImpl", "isEnd");
        }
    }
}
